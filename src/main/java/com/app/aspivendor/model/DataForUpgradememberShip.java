package com.app.aspivendor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of Membership/Plan: the packages a vendor can buy, in the order the screen lists them.
 */
public class DataForUpgradememberShip {

    private List<PlansBean> plans;

    public List<PlansBean> getPlans() {
        return plans;
    }

    /**
     * One package: price in rupees (or credit points for the point-paid packages), validity in days.
     */
    public static class PlansBean {
        private String name;
        private String price;
        private String validtill;
        private String description;
        private ArrayList<AttributeBean> attribute;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getValidtill() {
            return validtill;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<AttributeBean> getAttribute() {
            return attribute;
        }

        /**
         * An option of the package with its extra price; box is whether the vendor ticked it.
         */
        public static class AttributeBean implements Serializable {
            private String name;
            private String price;
            public boolean box;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
