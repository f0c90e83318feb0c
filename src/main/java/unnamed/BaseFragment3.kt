/*
 * Declares an abstract screen base that adds nothing to AbstractBaseScreen.
 */
package unnamed

abstract class BaseFragment3 : AbstractBaseScreen() {

}
