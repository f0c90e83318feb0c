/*
 * Unchecked argument error carrying only an int, resId, read back through getResId.
 */
package th.co.fensalia.android.dtacone.model.error;

public class ValidatedRuleException extends IllegalArgumentException {

    private int resId;

    public ValidatedRuleException(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
