/*
 * Keeps the state of one online retailer registration as it moves between steps: each step writes
 * what it gathered through a setter, and later steps read it back through the matching getter.
 * There are no checks and no derived values here except for the extra document photos. Every
 * object field starts null, the booleans false and faceDetectionResult zero until some step sets
 * them. The two retailer profiles are created with the object and have no setters, so callers fill
 * them in place. The photo list is built lazily from onlineConfigResponse, so that response must
 * be set before the first call to getAdditionalImages, getAdditionalImagesCopy or getItemList for
 * the list to have entries.
 */
package th.co.fensalia.android.dtacone.model;

import java.util.ArrayList;
import java.util.List;
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.CheckRSEResponse;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.OnlineConfigResponse;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.GetAddressFromPostcodeResponse;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.business_type.response.BusinessTypeResponse;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateD1ProfileResponse;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateRetailerProfile;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateRetailerProfileResponse;
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.PartnerAddressItem;
import th.co.fensalia.android.dtacone.model.online_register.additional_image.AdditionalImageItem;

/**
 * The online retailer registration in progress (held by MrtrOnlineRegistrationRepository): the
 * profile being filled in, the four partner addresses, image paths and the server answers the later
 * steps read back.
 */
public class MrtrOnlineRegistration {
    private boolean hasEditedAdditionalImages;
    private boolean comingFromAddAdditionalImages;
    private String documentImagePath;
    /**
     * Created eagerly and never replaced, so getPrimaryRetailerProfile never returns null and
     * every caller edits the same instance; the secondary profile below works the same way.
     */
    private MrtrOnlineRegisterCreateRetailerProfile primaryRetailerProfile = new MrtrOnlineRegisterCreateRetailerProfile();
    private MrtrOnlineRegisterCreateRetailerProfile secondaryRetailerProfile = new MrtrOnlineRegisterCreateRetailerProfile();
    private MrtrOnlineRegisterCreateRetailerProfileResponse retailerProfileResponse;
    private boolean businessTypeCorporateSelected;
    private String path;
    private String latitude;
    private String longitude;
    private String taxId;
    private String branchCodeId;
    /**
     * The four partner addresses are separate fields with no list or count behind them; each stays
     * null until its own setter runs, so readers must handle any of them being missing.
     */
    private PartnerAddressItem firstPartnerAddress;
    private PartnerAddressItem secondPartnerAddress;
    private PartnerAddressItem thirdPartnerAddress;
    private PartnerAddressItem fourthPartnerAddress;
    /**
     * Boxed Integer, so null means nothing has been selected yet, unlike the int
     * faceDetectionResult, which cannot tell an unset value from zero.
     */
    private Integer selectedId;
    private String codeBranch;
    private BusinessTypeResponse businessTypeResponse;
    private CheckRSEResponse checkRseResponse;
    private OnlineConfigResponse onlineConfigResponse;
    private String imagePath;
    private int faceDetectionResult;
    private GetAddressFromPostcodeResponse addressFromPostcodeResponse;
    private String dbdcImagePath;
    private String rseId;
    private ConsentNonTelcoResponse consentResponse;
    private MrtrOnlineRegisterCreateD1ProfileResponse d1ProfileResponse;

    /**
     * The getter has no is prefix, unlike the other boolean getters, so callers reach it by this
     * exact name.
     */
    public boolean hasEditedAdditionalImages() {
        return hasEditedAdditionalImages;
    }

    public void setHasEditedAdditionalImages(boolean hasEditedAdditionalImages) {
        this.hasEditedAdditionalImages = hasEditedAdditionalImages;
    }

    public boolean isComingFromAddAdditionalImages() {
        return comingFromAddAdditionalImages;
    }

    public void setComingFromAddAdditionalImages(boolean comingFromAddAdditionalImages) {
        this.comingFromAddAdditionalImages = comingFromAddAdditionalImages;
    }

    public String getDocumentImagePath() {
        return documentImagePath;
    }

    public void setDocumentImagePath(String documentImagePath) {
        this.documentImagePath = documentImagePath;
    }

    /**
     * Returns the live profile object; changes made through it are the registration's own, since
     * no copy is taken.
     */
    public MrtrOnlineRegisterCreateRetailerProfile getPrimaryRetailerProfile() {
        return primaryRetailerProfile;
    }

    public MrtrOnlineRegisterCreateRetailerProfile getSecondaryRetailerProfile() {
        return secondaryRetailerProfile;
    }

    public MrtrOnlineRegisterCreateRetailerProfileResponse getRetailerProfileResponse() {
        return retailerProfileResponse;
    }

    public void setRetailerProfileResponse(MrtrOnlineRegisterCreateRetailerProfileResponse retailerProfileResponse) {
        this.retailerProfileResponse = retailerProfileResponse;
    }

    public boolean isBusinessTypeCorporateSelected() {
        return businessTypeCorporateSelected;
    }

    public void setBusinessTypeCorporateSelected(boolean businessTypeCorporateSelected) {
        this.businessTypeCorporateSelected = businessTypeCorporateSelected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getBranchCodeId() {
        return branchCodeId;
    }

    public void setBranchCodeId(String branchCodeId) {
        this.branchCodeId = branchCodeId;
    }

    public PartnerAddressItem getFirstPartnerAddress() {
        return firstPartnerAddress;
    }

    public void setFirstPartnerAddress(PartnerAddressItem firstPartnerAddress) {
        this.firstPartnerAddress = firstPartnerAddress;
    }

    public PartnerAddressItem getSecondPartnerAddress() {
        return secondPartnerAddress;
    }

    public void setSecondPartnerAddress(PartnerAddressItem secondPartnerAddress) {
        this.secondPartnerAddress = secondPartnerAddress;
    }

    public PartnerAddressItem getThirdPartnerAddress() {
        return thirdPartnerAddress;
    }

    public void setThirdPartnerAddress(PartnerAddressItem thirdPartnerAddress) {
        this.thirdPartnerAddress = thirdPartnerAddress;
    }

    public PartnerAddressItem getFourthPartnerAddress() {
        return fourthPartnerAddress;
    }

    public void setFourthPartnerAddress(PartnerAddressItem fourthPartnerAddress) {
        this.fourthPartnerAddress = fourthPartnerAddress;
    }

    public Integer getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Integer selectedId) {
        this.selectedId = selectedId;
    }

    public String getCodeBranch() {
        return codeBranch;
    }

    public void setCodeBranch(String codeBranch) {
        this.codeBranch = codeBranch;
    }

    public BusinessTypeResponse getBusinessTypeResponse() {
        return businessTypeResponse;
    }

    public void setBusinessTypeResponse(BusinessTypeResponse businessTypeResponse) {
        this.businessTypeResponse = businessTypeResponse;
    }

    public CheckRSEResponse getCheckRseResponse() {
        return checkRseResponse;
    }

    public void setCheckRseResponse(CheckRSEResponse checkRseResponse) {
        this.checkRseResponse = checkRseResponse;
    }

    public OnlineConfigResponse getOnlineConfigResponse() {
        return onlineConfigResponse;
    }

    public void setOnlineConfigResponse(OnlineConfigResponse onlineConfigResponse) {
        this.onlineConfigResponse = onlineConfigResponse;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Zero both before any detection result is stored and when a result of zero is stored; nothing
     * here tells the two apart.
     */
    public int getFaceDetectionResult() {
        return faceDetectionResult;
    }

    public void setFaceDetectionResult(int faceDetectionResult) {
        this.faceDetectionResult = faceDetectionResult;
    }

    public GetAddressFromPostcodeResponse getAddressFromPostcodeResponse() {
        return addressFromPostcodeResponse;
    }

    public void setAddressFromPostcodeResponse(GetAddressFromPostcodeResponse addressFromPostcodeResponse) {
        this.addressFromPostcodeResponse = addressFromPostcodeResponse;
    }

    public String getDbdcImagePath() {
        return dbdcImagePath;
    }

    public void setDbdcImagePath(String dbdcImagePath) {
        this.dbdcImagePath = dbdcImagePath;
    }

    public String getRseId() {
        return rseId;
    }

    public void setRseId(String rseId) {
        this.rseId = rseId;
    }

    public ConsentNonTelcoResponse getConsentResponse() {
        return consentResponse;
    }

    public void setConsentResponse(ConsentNonTelcoResponse consentResponse) {
        this.consentResponse = consentResponse;
    }

    public MrtrOnlineRegisterCreateD1ProfileResponse getD1ProfileResponse() {
        return d1ProfileResponse;
    }

    public void setD1ProfileResponse(MrtrOnlineRegisterCreateD1ProfileResponse d1ProfileResponse) {
        this.d1ProfileResponse = d1ProfileResponse;
    }

    /**
     * Final and filled only by getAdditionalImages, so it is never null; the reference never
     * changes, while its contents can.
     */
    private final ArrayList<AdditionalImageItem> additionalImages = new ArrayList<>();

    /** The extra document photos, built from the online config's additionalPicture list. */
    public ArrayList<AdditionalImageItem> getAdditionalImages() {
        // The list is built only while it is empty and both the config and its additionalPicture
        // list exist. Once filled it is not rebuilt, so a later setOnlineConfigResponse does not
        // change the photos. If the config lists no pictures, the check simply runs again on every
        // call.
        if (additionalImages.isEmpty() && onlineConfigResponse != null && onlineConfigResponse.getAdditionalPicture() != null) {
            for (th.co.fensalia.android.dtacone.model.mrtr_online_registration.AdditionalPicture picture : onlineConfigResponse.getAdditionalPicture()) {
                // Each picture becomes one item, keyed by its key, with the file name set to the
                // key plus ".jpg" and the photo flag set to false; a picture keyed shop gives the
                // name shop.jpg.
                additionalImages.add(new AdditionalImageItem(picture.getKey(), picture.getKey() + ".jpg", picture.getTitle(), false));
            }
        }
        // Returns the stored list itself, so a caller that marks an item as photographed changes
        // the registration's state directly.
        return additionalImages;
    }

    public ArrayList<AdditionalImageItem> getAdditionalImagesCopy() {
        // A new list, so adding, removing or reordering entries in it leaves the stored list as it
        // was; each entry comes from the item's copy method with its current key, name, title and
        // photo flag.
        ArrayList<AdditionalImageItem> copy = new ArrayList<>();
        for (AdditionalImageItem item : getAdditionalImages()) copy.add(item.copy(item.getImageKey(), item.getImageName(), item.getImageNameTitle(), item.isHavePhoto()));
        return copy;
    }

    /** Keys of the document photos taken so far. */
    public List<String> getItemList() {
        List<String> keys = new ArrayList<>();
        // Keeps config order and skips items without a photo; with pictures A, B and C where only
        // B has been photographed, the result is [B]. Calling this also builds the photo list if
        // it is still empty.
        for (AdditionalImageItem item : getAdditionalImages()) if (item.isHavePhoto()) keys.add(item.getImageKey());
        return keys;
    }
}
