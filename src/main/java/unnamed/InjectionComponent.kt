package unnamed

// The eSIM screens ask the eSIM activity's component under this name: it is ESimNavigator (the
// component ESimActivity provides; each screen has its show... injection there).
typealias InjectionComponent = ESimNavigator
