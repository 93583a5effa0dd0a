// Stand-in for the app-cloning engine's install result (helper.proto.InstallResult).
package com.elsalia.dualaccou.helper.proto;

public class InstallResult {
    private final boolean success;
    private final String packageName;
    private final boolean update;
    private final String error;

    InstallResult(boolean success, String packageName, boolean update, String error) {
        this.success = success;
        this.packageName = packageName;
        this.update = update;
        this.error = error;
    }

    public static InstallResult success(String packageName, boolean update) {
        return new InstallResult(true, packageName, update, null);
    }

    public static InstallResult failure(String error) {
        return new InstallResult(false, null, false, error);
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return success ? "InstallResult{ok, " + packageName + (update ? ", update}" : "}")
                : "InstallResult{failed: " + error + "}";
    }
}
