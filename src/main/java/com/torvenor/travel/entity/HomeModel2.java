/*
 * Holds home page data as nested beans: banners, main menu entries, grouped sub-menus and activity
 * blocks. It repeats the shapes in HomeModel with fewer parts: its Activitys reports no view type,
 * and its Activity has no title or Items list, so a block carries only a link, image, nav title,
 * type and flag. Every list is null until its setter runs, and each getter returns the stored
 * reference rather than a copy.
 */
package com.torvenor.travel.entity;

import java.util.List;

/**
 * Its nested types share names with HomeModel's but are separate classes, so a HomeModel.Banners
 * cannot be used where a HomeModel2.Banners is expected.
 */
public class HomeModel2 {

    private List<Banners> banners;
    private List<MainMenu> mainMenu;
    private List<SubMenu> subMenu;
    private List<Activitys> activitys;

    public List<SubMenu> getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(List<SubMenu> subMenu) {
        this.subMenu = subMenu;
    }

    public List<MainMenu> getMainMenu() {
        return mainMenu;
    }

    public void setMainMenu(List<MainMenu> mainMenu) {
        this.mainMenu = mainMenu;
    }

    public List<Activitys> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<Activitys> activitys) {
        this.activitys = activitys;
    }

    public List<Banners> getBanners() {
        return banners;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    /**
     * Two raw strings, img and url, stored with no checks.
     */
    public static class Banners {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Unlike HomeModel.Activitys it does not implement MultiItemEntity and has no getItemType, so
     * activityUIType and btnType are only stored, never mapped to a view type.
     */
    public static class Activitys {
        private String activityUIType;
        private Activity activity;
        private String btnType;

        public String getActivityUIType() {
            return activityUIType;
        }

        public void setActivityUIType(String activityUIType) {
            this.activityUIType = activityUIType;
        }

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public String getBtnType() {
            return btnType;
        }

        public void setBtnType(String btnType) {
            this.btnType = btnType;
        }

        /**
         * Five fields only, with no title and no Items list, so nothing below the block level
         * travels in this shape.
         */
        public static class Activity {
            /**
             * Accessed through isPrimordial() and setPrimordial(), so the bean property is named
             * primordial; it is false until set.
             */
            private boolean isPrimordial;
            private String navTitle;
            /**
             * A plain int, so it reads 0 until set.
             */
            private int type;
            private String img;
            private String herf;

            public String getHerf() {
                return herf;
            }

            public void setHerf(String herf) {
                this.herf = herf;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public boolean isPrimordial() {
                return isPrimordial;
            }

            public void setPrimordial(boolean primordial) {
                isPrimordial = primordial;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNavTitle() {
                return navTitle;
            }

            public void setNavTitle(String navTitle) {
                this.navTitle = navTitle;
            }
        }
    }

    /**
     * Field for field the same as SubMenu.Menus below and as HomeModel.MainMenu, yet a separate
     * class.
     */
    public static class MainMenu {
        private String herf;
        private boolean isPrimordial;
        private String icon;
        private String title;
        private int type;
        private String navTitle;

        public String getHerf() {
            return herf;
        }

        public void setHerf(String herf) {
            this.herf = herf;
        }

        public boolean isPrimordial() {
            return isPrimordial;
        }

        public void setPrimordial(boolean primordial) {
            isPrimordial = primordial;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNavTitle() {
            return navTitle;
        }

        public void setNavTitle(String navTitle) {
            this.navTitle = navTitle;
        }
    }

    /**
     * Groups Menus entries under one funcTypeStr string; menus is null until set.
     */
    public static class SubMenu {
        private String funcTypeStr;
        private List<Menus> menus;

        public String getFuncTypeStr() {
            return funcTypeStr;
        }

        public void setFuncTypeStr(String funcTypeStr) {
            this.funcTypeStr = funcTypeStr;
        }

        public List<Menus> getMenus() {
            return menus;
        }

        public void setMenus(List<Menus> menus) {
            this.menus = menus;
        }

        /**
         * Same six fields as MainMenu, nested so each SubMenu holds its own list.
         */
        public static class Menus {
            private String herf;
            private boolean isPrimordial;
            private String icon;
            private String title;
            private int type;
            private String navTitle;

            public String getHerf() {
                return herf;
            }

            public void setHerf(String herf) {
                this.herf = herf;
            }

            public boolean isPrimordial() {
                return isPrimordial;
            }

            public void setPrimordial(boolean primordial) {
                isPrimordial = primordial;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNavTitle() {
                return navTitle;
            }

            public void setNavTitle(String navTitle) {
                this.navTitle = navTitle;
            }
        }
    }
}
