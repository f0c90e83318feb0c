package unnamed;

/**
 * NewRegisterActivity's component as its Java screens ask for it (RegisterVerifyMsisdnFragment,
 * RegisterOneSimRFragment, RegisterRtrCodeFormFragment name RegisterSubcomponent, the others
 * RegisterComponent): the same component under its second name. DaggerAppComponent's
 * NewRegisterSubcomponent implements it; its nested RegisterSubcomponent is the older
 * RegisterActivity's component, so there this one is written unnamed.RegisterSubcomponent.
 */
public interface RegisterSubcomponent extends RegisterComponent {
}
