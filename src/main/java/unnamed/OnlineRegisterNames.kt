package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

// The names the online registration screens call the shared helpers by.

/** The placeholder pictures (profile, bank book) are loaded through ImageLoader. */
typealias ProfileImageLoader = ImageLoader

typealias ImageLoadHelper = ImageLoader

/** The airtime commission number is normalized as PhoneNumberFormat does. */
typealias MobileNumberUtil = PhoneNumberFormat

/** The shop name takes Thai text only (CharacterFilters). */
typealias TextFilters = CharacterFilters
