package com.lanrifen.mvp.model.bean;

import java.io.Serializable;

/**
 * App version check result.
 */
public class VersionBean {

    /**
     * Check update before reading latestVersion, which is null when the reply leaves it out.
     */
    private boolean update;
    private LatestVersionBean latestVersion;

    public boolean isUpdate() {
        return update;
    }

    public LatestVersionBean getLatestVersion() {
        return latestVersion;
    }

    /**
     * type 1 is an optional update, 2 a forced one. Serializable, because it is passed to the
     * download service as an intent extra.
     */
    public static class LatestVersionBean implements Serializable {
        /**
         * Every field type must stay Serializable so the object can travel as an intent extra.
         */
        private String description;
        private int type;
        private String downloadUrl;

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
