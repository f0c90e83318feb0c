package unnamed

interface NamedType : TypeConstructorMarker
