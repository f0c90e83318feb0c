package unnamed

class UnitTransform<I, O> : TypedBase<Unit>()
