/*
 * Holds a Thai ID card holder's name, address and validity data, built either by parsing
 * '#'-separated strings or by unpacking a Parcel. The parsing constructor splits the name, address
 * and caption strings into fields, normalises the birth date and derives start and end dates from
 * the validity string. Getters then combine these fields into whitespace-collapsed summaries or
 * return them under several alias names that read the same field.
 */
package th.co.fensalia.android.dtacone.model.mnp;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCardInformationCollection implements Parcelable {

    public String nameTitle;
    public String firstName;
    public String lastName;
    public String issueDate;

    public String houseNumber;
    public String moo;
    public String soi;
    public String subDistrict;
    public String issuePlace;
    public String birthDate;
    public String laserCode;
    /**
     * Raw photo bytes; the constructor keeps the caller's array reference rather than a copy.
     */
    public byte[] photo;
    public String titleCode;
    public String fullNameTh;
    public String province;
    public String amphur;
    public String postcode;
    public String tambon;
    public String idNumber;
    public String village;
    public String startDate;
    public String endDate;
    /**
     * Set only through setNote; it is not written to the parcel, so a parcelled copy has a null
     * note.
     */
    public String note;

    public IdCardInformationCollection() {

    }

    /**
     * Precondition: name, address and caption are non-null and hold at least 4, 4 and 8
     * '#'-separated fields; otherwise a NullPointerException or ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public IdCardInformationCollection(String idNumber, String name, String address, String issuePlace, String birthDate, String caption, String validityDate, String laserCode, byte[] photo) {
        this.idNumber = idNumber;

        // String.split drops trailing empty fields, so "A#B#C#" gives only three parts and
        // format[3] throws ArrayIndexOutOfBoundsException.
        String[] format = name.trim().split("#");
        this.nameTitle = format[0];
        this.firstName = format[1];
        this.lastName = format[2];
        this.issueDate = format[3];

        String[] formatAddress = address.trim().split("#");
        this.houseNumber = formatAddress[0];
        this.moo = formatAddress[1];
        this.soi = formatAddress[2];
        this.subDistrict = formatAddress[3];

        this.issuePlace = issuePlace;
        this.birthDate = normalizeDate(birthDate);


        // Caption layout: index 0 is the title code, indexes 1 and 2 are joined by one space into
        // fullNameTh, then amphur, province, postcode, tambon and village sit at 3 to 7.
        String[] formatKey = caption.trim().split("#");
        this.titleCode = formatKey[0];
        this.fullNameTh = formatKey[1] + " " + formatKey[2];
        this.amphur = formatKey[3];
        this.province = formatKey[4];
        this.postcode = formatKey[5];
        this.tambon = formatKey[6];
        this.village = formatKey[7];

        // Validity period, with defaults when the value is too short
        if (validityDate.length() < 8) {
            this.startDate = "25520101";
            this.endDate = "99999999";
        } else if ((validityDate.length() >= 8) && (validityDate.length() < 16)) {
            this.startDate = validityDate.substring(0, 8);
            this.endDate = "99999999";
        } else {
            this.startDate = validityDate.substring(0, 8);
            this.endDate = validityDate.substring(8, 16);
        }

        this.laserCode = laserCode;
        this.photo = photo;
    }

    public String getVillage() {
        return village;
    }

    public String getProvince() {
        return province;
    }

    public String getAmphur() {
        return amphur;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getSubDistrict() {
        return subDistrict;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String normalizeDate(String date) {
        // Only an 8-character value, read as four year, two month and two day characters, is
        // changed: a "00" month or day becomes "01", so "12340000" becomes "12340101". Other
        // lengths are returned unchanged, and null throws NullPointerException.
        if (date.length() == 8) {
            String month = date.substring(4, 6);
            String day = date.substring(6);
            String year = date.substring(0, 4);

            day = day.equals("00") ? "01" : day;
            month = month.equals("00") ? "01" : month;
            date = year + month + day;
        }

        return date;
    }

    public String getSummaryWithPostcode() {
        // Concatenates with spaces and collapses each whitespace run to one space; a null field
        // appears as the text "null".
        return (titleCode + " " + fullNameTh + " " + province + " " + amphur + " " + postcode).replaceAll("\\s+", " ");
    }

    public String getShortSummary() {
        return (titleCode + " " + fullNameTh + " " + province + " " + amphur).replaceAll("\\s+", " ");
    }

    public String getPostcodeText() {
        // Prefixing "" turns a null postcode into the text "null" rather than throwing.
        String text = "" + postcode;

        return text.replaceAll("\\s+", " ");
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getTambon() {
        return tambon;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMoo() {
        return moo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public String getTitleCode() {
        return titleCode;
    }

    /** The card's ID number, under the name the card-reading screens read it by. */
    public String getIdCard() {
        return idNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSoi() {
        return soi;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullNameTh() {
        return fullNameTh;
    }

    public String getAddressSummary() {
        // Uses the same collapsing as the other summaries; parts are not trimmed, so a leading
        // space on houseNumber survives as one space.
        return (houseNumber + " " + moo + " " + soi + " " + subDistrict).replaceAll("\\s+", " ");
    }

    // The eSIM sale reads the card under these names. The chip gives no English name.
    public String getIdCardNumber() {
        return idNumber;
    }

    public String getFirstNameTH() {
        return firstName;
    }

    public String getSurnameTH() {
        return lastName;
    }

    public String getFirstNameEN() {
        return null;
    }

    public String getSurnameEN() {
        return null;
    }

    public String getDistrict() {
        return amphur;
    }

    public String getAddress() {
        return getAddressSummary();
    }

    public String getAddressDetail() {
        // Removes every "null" substring, null fields included, before collapsing spaces and
        // trimming; houseNumber "9", moo null and soi "2" give "9 null 2", then "9 2".
        return (houseNumber + " " + moo + " " + soi).replaceAll("null", "").replaceAll("\\s+", " ").trim();
    }

    public String getExpireDate() {
        return endDate;
    }

    /** A Thai national ID card is a Thai citizen's. */
    public String getNationality() {
        return "THA";
    }

    /** A Thai national ID card: identity document type "01". */
    public String getIdentityType() {
        return "01";
    }

    /** From the title on the card: นาย is male, นาง and นางสาว female. */
    public String getGender() {
        if (nameTitle == null) return null;
        if (nameTitle.startsWith("นาย")) return "M";
        // "นางสาว" begins with "นาง", so this one prefix test covers both female titles; any other
        // title, or an empty one, gives null.
        return nameTitle.startsWith("นาง") ? "F" : null;
    }

    public String getNameSummary() {
        // Rebuilds the name string in its parsed order, title, first name, last name, then
        // issueDate, with whitespace collapsed.
        return (nameTitle + " " + firstName + " " + lastName + " " + issueDate).replaceAll("\\s+", " ");
    }

    public byte[] getPhoto() {
        return photo;
    }

    public String getLaserCode() {
        return laserCode;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field, with photo last.
        dest.writeString(idNumber);
        dest.writeString(nameTitle);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(issueDate);
        dest.writeString(houseNumber);
        dest.writeString(moo);
        dest.writeString(soi);
        dest.writeString(subDistrict);
        dest.writeString(issuePlace);
        dest.writeString(birthDate);
        dest.writeString(titleCode);
        dest.writeString(fullNameTh);
        dest.writeString(province);
        dest.writeString(amphur);
        dest.writeString(postcode);
        dest.writeString(tambon);
        dest.writeString(village);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(laserCode);
        // A null photo is written as a null marker, and createByteArray returns null for it on the
        // read side.
        dest.writeByteArray(photo);
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public static final Parcelable.Creator<IdCardInformationCollection> CREATOR = new Parcelable.Creator<IdCardInformationCollection>() {
        @Override
        public IdCardInformationCollection createFromParcel(Parcel in) {
            return new IdCardInformationCollection(in);
        }

        @Override
        public IdCardInformationCollection[] newArray(int size) {
            return new IdCardInformationCollection[size];
        }
    };

    public String getNameTitle() {
        return nameTitle;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; normalizeDate and the validity defaults are
     * not rerun, so the stored strings are used as they were.
     */
    public IdCardInformationCollection(Parcel in) {
        this.idNumber = in.readString();
        this.nameTitle = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.issueDate = in.readString();
        this.houseNumber = in.readString();
        this.moo = in.readString();
        this.soi = in.readString();
        this.subDistrict = in.readString();
        this.issuePlace = in.readString();
        this.birthDate = in.readString();
        this.titleCode = in.readString();
        this.fullNameTh = in.readString();
        this.province = in.readString();
        this.amphur = in.readString();
        this.postcode = in.readString();
        this.tambon = in.readString();
        this.village = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.laserCode = in.readString();
        this.photo = in.createByteArray();
    }

    /** The MRTR prepaid registration reads the card's address and holder under these names. */
    public String getTitle() { return nameTitle; }
    public String getPrefixName() { return nameTitle; }
    public String getHouseNo() { return houseNumber; }
    public String getLane() { return soi; }
    public String getBuilding() { return village; }
    public String getAddressLine() {
        StringBuilder line = new StringBuilder();
        // Skips null and blank parts and trims each one, in the order house, moo, village, soi;
        // houseNumber "12", moo null, village " " and soi "3 " give "12 3".
        for (String part : new String[] {houseNumber, moo, village, soi}) {
            if (part != null && !part.trim().isEmpty()) line.append(line.length() == 0 ? "" : " ").append(part.trim());
        }
        return line.toString();
    }
    /**
     * getRoad and getLane both return soi, as does getStreet below.
     */
    public String getRoad() { return soi; }
    /**
     * Returns the amphur text parsed from the caption, the same field as getAmphur and
     * getDistrict.
     */
    public String getDistrictCode() { return amphur; }
    public String getIssuer() { return issuePlace; }

    /** The legacy postpaid summary's names: the street is the card's soi, and the chip gives no English name. */
    public String getStreet() { return soi; }
    public String getFullNameEn() { return null; }
}
