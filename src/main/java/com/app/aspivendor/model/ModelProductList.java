/*
 * Wraps brand data in three levels: a filters object holding brands, and each brand holding its
 * models. Readers walk getFilters().getBrands() and then each brand's getChild(); every level is
 * null until it is filled, so each needs its own check.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of getBrandModel: the brands of one vehicle type, each with its models.
 */
public class ModelProductList {

    private FiltersBean filters;

    public FiltersBean getFilters() {
        return filters;
    }

    public static class FiltersBean {
        private List<BrandsBean> brands;

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public static class BrandsBean {
            private String id;
            private String name;
            /**
             * Null until filled, so guard it as well as the brands list.
             */
            private List<ChildBean> child;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * One model of the brand.
             */
            public static class ChildBean {
                /**
                 * The model's own id, separate from the brand id above; both are strings.
                 */
                private String model_id;
                private String name;

                public String getModel_id() {
                    return model_id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
