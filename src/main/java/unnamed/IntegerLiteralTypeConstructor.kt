package unnamed

/**
 * getBuiltIns and getPossibleTypes throw UninitializedPropertyAccessException until delegate and
 * possibleTypes are assigned.
 */
class IntegerLiteralTypeConstructor : TypeConstructor {
	private var value: Long = 0
	private lateinit var delegate: MenuHolder
	private lateinit var possibleTypes: ArrayList<AbstractKotlinType>

	override fun getParameters(): List<TypeParameterDescriptor> = listOf()

	override fun getPossibleTypes(): Collection<AbstractKotlinType> = possibleTypes

	override fun getBuiltIns(): KotlinBuiltIns = delegate.getBuiltIns()

	override fun isDenotable(): Boolean = false

	override fun getDeclarationDescriptor(): Nothing? = null

	override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): TypeConstructor = this

	/**
	 * Shows the stored value, for example IntegerValueType(0) before any value is set.
	 */
	override fun toString() = "IntegerValueType($value)"

}
