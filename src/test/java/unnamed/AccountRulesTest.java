/*
 * Checks two input rules and the error each one raises. MinLengthRule accepts a 16-digit card
 * number and rejects a 15-digit one with error_msg_validate_min_16. MinAgeValidator(20) accepts a
 * birth date exactly 20 years before today and rejects the next day's date with validated_age.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Calendar;
import org.junit.Test;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection;

/** Rules of the retailer account jobs: card number length (J16), owner age (J04). */
public class AccountRulesTest {

    @Test
    public void cardNumberNeedsSixteenDigits() {
        MinLengthRule rule = new MinLengthRule();
        rule.validate("4242424242424242");
        // The rejected value is the accepted one with its last digit removed, so it is exactly one
        // digit short.
        ValidatedRuleException e = assertThrows(ValidatedRuleException.class,
                () -> rule.validate("424242424242424"));
        assertEquals(R.string.error_msg_validate_min_16, e.getResId());
    }

    @Test
    public void ownerTurnsTwentyOnTheBirthdayItself() {
        // Both dates come from the clock at run time, so the boundary is checked against whatever
        // day the test runs on.
        Calendar c = Calendar.getInstance();
        MinAgeValidator validator = new MinAgeValidator(20);
        // Calendar.MONTH is zero-based, and the value is passed to BirthDayCollection unchanged.
        validator.validate(new BirthDayCollection(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH),
                c.get(Calendar.YEAR) - 20));
        // The day is added before the year is read, so rollover carries into it: on 31 December
        // the second date becomes 1 January of next year minus 20, one day short of twenty years.
        c.add(Calendar.DAY_OF_MONTH, 1);
        BirthDayCollection tomorrow = new BirthDayCollection(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH),
                c.get(Calendar.YEAR) - 20);
        ValidatedRuleException e = assertThrows(ValidatedRuleException.class, () -> validator.validate(tomorrow));
        assertEquals(R.string.validated_age, e.getResId());
    }
}
