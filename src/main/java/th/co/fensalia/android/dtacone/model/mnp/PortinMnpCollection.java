/*
 * Declares an empty model class with no fields or methods.
 */
package th.co.fensalia.android.dtacone.model.mnp;

public class PortinMnpCollection {

}
