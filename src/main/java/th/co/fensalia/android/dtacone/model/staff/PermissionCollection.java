/*
 * Empty type with no fields or methods, so it carries no data.
 */
package th.co.fensalia.android.dtacone.model.staff;

public class PermissionCollection {
}
