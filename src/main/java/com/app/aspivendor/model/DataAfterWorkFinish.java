package com.app.aspivendor.model;

/**
 * Reply of WorkFinished: a status and a message.
 */
public class DataAfterWorkFinish extends DataForHelpDesk {
}
