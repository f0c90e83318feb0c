/* Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions, not served here): a permission name and whether it is granted. */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
