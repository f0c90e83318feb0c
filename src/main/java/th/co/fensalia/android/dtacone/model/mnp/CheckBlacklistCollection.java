/*
 * Declares no fields or methods, so instances carry no data.
 */
package th.co.fensalia.android.dtacone.model.mnp;

public class CheckBlacklistCollection {
}
