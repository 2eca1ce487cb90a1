package com.app.aspivendor.model;

/**
 * Reply of AddQuestion: a status and a message.
 */
public class DataAfterQuestionsPos extends DataForHelpDesk {
}
