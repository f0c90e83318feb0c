package th.co.fensalia.android.dtacone.model.p2post;

// for P2POST
public class Pre2PostAcceptConsentCollection {



}
