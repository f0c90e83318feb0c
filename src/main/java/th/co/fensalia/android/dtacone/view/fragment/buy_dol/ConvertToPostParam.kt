package th.co.fensalia.android.dtacone.view.fragment.buy_dol

// Formats one post parameter as "key=value"
class ConvertToPostParam(
    private val postParams: HashMap<String, Any>
) : (String) -> CharSequence {

    override fun invoke(key: String): CharSequence {
        // A key missing from postParams yields "key=null".
        return "$key=${postParams[key]}"
    }
}
