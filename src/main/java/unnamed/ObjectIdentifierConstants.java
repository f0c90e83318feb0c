/*
 * Collects algorithm object identifiers from Bouncy Castle's registries into static constants
 * numbered 1 to 63, grouped in order as content ciphers, key-wrap algorithms, key-agreement
 * schemes and message digests. Most entries pass through intern(), which returns the pooled
 * instance for an identifier and adds it to the pool on first use, so equal identifiers interned
 * elsewhere resolve to these same objects. All fields are set once during class initialization, in
 * declaration order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bsi.BSIObjectIdentifiers;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.ntt.NTTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.rosstandart.RosstandartObjectIdentifiers;
import org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

public class ObjectIdentifierConstants {
    /**
     * Block-cipher content encryption in CBC mode from OIW and PKCS: single DES, triple-DES EDE3
     * and RC2.
     */
    public final static ASN1ObjectIdentifier attrIdSet1 = OIWObjectIdentifiers.desCBC.intern();
    public final static ASN1ObjectIdentifier attrIdSet2 = PKCSObjectIdentifiers.des_EDE3_CBC.intern();
    public final static ASN1ObjectIdentifier attrIdSet3 = PKCSObjectIdentifiers.RC2_CBC.intern();
    /**
     * These two are built from literal dotted strings instead of library constants; intern()
     * either returns an equal identifier already pooled or pools this new one.
     */
    public final static ASN1ObjectIdentifier attrIdSet4 = new ASN1ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2").intern();
    public final static ASN1ObjectIdentifier attrIdSet5 = new ASN1ObjectIdentifier("1.2.840.113533.7.66.10").intern();

    /**
     * AES in CBC mode at 128-, 192- and 256-bit key sizes, from NIST's arc.
     */
    public final static ASN1ObjectIdentifier attrIdSet6 = NISTObjectIdentifiers.id_aes128_CBC.intern();
    public final static ASN1ObjectIdentifier attrIdSet7 = NISTObjectIdentifiers.id_aes192_CBC.intern();
    public final static ASN1ObjectIdentifier attrIdSet8 = NISTObjectIdentifiers.id_aes256_CBC.intern();
    /**
     * AES in CCM mode at the same three key sizes.
     */
    public final static ASN1ObjectIdentifier attrIdSet9 = NISTObjectIdentifiers.id_aes128_CCM.intern();
    public final static ASN1ObjectIdentifier attrIdSet10 = NISTObjectIdentifiers.id_aes192_CCM.intern();
    public final static ASN1ObjectIdentifier attrIdSet11 = NISTObjectIdentifiers.id_aes256_CCM.intern();
    /**
     * AES in GCM mode at the same three key sizes.
     */
    public final static ASN1ObjectIdentifier attrIdSet12 = NISTObjectIdentifiers.id_aes128_GCM.intern();
    public final static ASN1ObjectIdentifier attrIdSet13 = NISTObjectIdentifiers.id_aes192_GCM.intern();
    public final static ASN1ObjectIdentifier attrIdSet14 = NISTObjectIdentifiers.id_aes256_GCM.intern();
    /**
     * Camellia in CBC mode from NTT at 128, 192 and 256 bits.
     */
    public final static ASN1ObjectIdentifier attrIdSet15 = NTTObjectIdentifiers.id_camellia128_cbc.intern();
    public final static ASN1ObjectIdentifier attrIdSet16 = NTTObjectIdentifiers.id_camellia192_cbc.intern();
    public final static ASN1ObjectIdentifier attrIdSet17 = NTTObjectIdentifiers.id_camellia256_cbc.intern();
    /**
     * CryptoPro's GOST 28147 cipher identifier.
     */
    public final static ASN1ObjectIdentifier attrIdSet18 = CryptoProObjectIdentifiers.gostR28147_gcfb.intern();
    /**
     * SEED in CBC mode from KISA.
     */
    public final static ASN1ObjectIdentifier attrIdSet19 = KISAObjectIdentifiers.id_seedCBC.intern();
    /**
     * Key-wrap algorithms start here with the PKCS CMS triple-DES wrap.
     */
    public final static ASN1ObjectIdentifier attrIdSet20 = PKCSObjectIdentifiers.id_alg_CMS3DESwrap.intern();
    /**
     * AES key wrap at the three key sizes.
     */
    public final static ASN1ObjectIdentifier attrIdSet21 = NISTObjectIdentifiers.id_aes128_wrap.intern();
    public final static ASN1ObjectIdentifier attrIdSet22 = NISTObjectIdentifiers.id_aes192_wrap.intern();
    public final static ASN1ObjectIdentifier attrIdSet23 = NISTObjectIdentifiers.id_aes256_wrap.intern();
    /**
     * Camellia key wrap at the three key sizes.
     */
    public final static ASN1ObjectIdentifier attrIdSet24 = NTTObjectIdentifiers.id_camellia128_wrap.intern();
    public final static ASN1ObjectIdentifier attrIdSet25 = NTTObjectIdentifiers.id_camellia192_wrap.intern();
    public final static ASN1ObjectIdentifier attrIdSet26 = NTTObjectIdentifiers.id_camellia256_wrap.intern();
    /**
     * SEED key wrap for CMS, from KISA's NPKI arc.
     */
    public final static ASN1ObjectIdentifier attrIdSet27 = KISAObjectIdentifiers.id_npki_app_cmsSeed_wrap.intern();
    /**
     * GOST 28147-89 key wrap in its None and CryptoPro variants.
     */
    public final static ASN1ObjectIdentifier attrIdSet28 = CryptoProObjectIdentifiers.id_Gost28147_89_None_KeyWrap.intern();
    public final static ASN1ObjectIdentifier attrIdSet29 = CryptoProObjectIdentifiers.id_Gost28147_89_CryptoPro_KeyWrap.intern();
    /**
     * Key-agreement schemes start here: X9.63 single-pass standard DH, cofactor DH and MQV, each
     * with a SHA-1 KDF.
     */
    public final static ASN1ObjectIdentifier attrIdSet30 = X9ObjectIdentifiers.dhSinglePass_stdDH_sha1kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet31 = X9ObjectIdentifiers.dhSinglePass_cofactorDH_sha1kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet32 = X9ObjectIdentifiers.mqvSinglePass_sha1kdf_scheme.intern();
    /**
     * SEC single-pass schemes in triples of standard DH, cofactor DH and MQV, for SHA-224,
     * SHA-256, SHA-384 and SHA-512 KDFs, running from 33 to 44.
     */
    public final static ASN1ObjectIdentifier attrIdSet33 = SECObjectIdentifiers.dhSinglePass_stdDH_sha224kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet34 = SECObjectIdentifiers.dhSinglePass_cofactorDH_sha224kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet35 = SECObjectIdentifiers.mqvSinglePass_sha224kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet36 = SECObjectIdentifiers.dhSinglePass_stdDH_sha256kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet37 = SECObjectIdentifiers.dhSinglePass_cofactorDH_sha256kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet38 = SECObjectIdentifiers.mqvSinglePass_sha256kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet39 = SECObjectIdentifiers.dhSinglePass_stdDH_sha384kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet40 = SECObjectIdentifiers.dhSinglePass_cofactorDH_sha384kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet41 = SECObjectIdentifiers.mqvSinglePass_sha384kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet42 = SECObjectIdentifiers.dhSinglePass_stdDH_sha512kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet43 = SECObjectIdentifiers.dhSinglePass_cofactorDH_sha512kdf_scheme.intern();
    public final static ASN1ObjectIdentifier attrIdSet44 = SECObjectIdentifiers.mqvSinglePass_sha512kdf_scheme.intern();
    /**
     * GOST key agreement: R 34.10-2001 from CryptoPro, followed by the TC26 2012 variants with
     * 256- and 512-bit keys.
     */
    public final static ASN1ObjectIdentifier attrIdSet45 = CryptoProObjectIdentifiers.gostR3410_2001.intern();
    public final static ASN1ObjectIdentifier attrIdSet46 = RosstandartObjectIdentifiers.id_tc26_agreement_gost_3410_12_256.intern();
    public final static ASN1ObjectIdentifier attrIdSet47 = RosstandartObjectIdentifiers.id_tc26_agreement_gost_3410_12_512.intern();
    /**
     * These four are taken as they are, without the intern() call the other entries get.
     */
    public final static ASN1ObjectIdentifier attrIdSet48 = BSIObjectIdentifiers.ecka_eg_X963kdf;
    /**
     * Together with attrIdSet48 above, these are the BSI ECKA-EG identifiers with an X9.63 KDF,
     * here paired with SHA-256, SHA-384 and SHA-512.
     */
    public final static ASN1ObjectIdentifier attrIdSet49 = BSIObjectIdentifiers.ecka_eg_X963kdf_SHA256;
    public final static ASN1ObjectIdentifier attrIdSet50 = BSIObjectIdentifiers.ecka_eg_X963kdf_SHA384;
    public final static ASN1ObjectIdentifier attrIdSet51 = BSIObjectIdentifiers.ecka_eg_X963kdf_SHA512;
    /**
     * Digest algorithms start here with SHA-1 from OIW, followed by the SHA-2 family from NIST.
     */
    public final static ASN1ObjectIdentifier attrIdSet52 = OIWObjectIdentifiers.idSHA1.intern();
    public final static ASN1ObjectIdentifier attrIdSet53 = NISTObjectIdentifiers.id_sha224.intern();
    public final static ASN1ObjectIdentifier attrIdSet54 = NISTObjectIdentifiers.id_sha256.intern();
    public final static ASN1ObjectIdentifier attrIdSet55 = NISTObjectIdentifiers.id_sha384.intern();
    public final static ASN1ObjectIdentifier attrIdSet56 = NISTObjectIdentifiers.id_sha512.intern();
    /**
     * MD5 from PKCS.
     */
    public final static ASN1ObjectIdentifier attrIdSet57 = PKCSObjectIdentifiers.md5.intern();
    /**
     * GOST R 34.11-94 from CryptoPro, followed by TC26 GOST 34.11-2012 at 256 and 512 bits.
     */
    public final static ASN1ObjectIdentifier attrIdSet58 = CryptoProObjectIdentifiers.gostR3411.intern();
    public final static ASN1ObjectIdentifier attrIdSet59 = RosstandartObjectIdentifiers.id_tc26_gost_3411_12_256.intern();
    public final static ASN1ObjectIdentifier attrIdSet60 = RosstandartObjectIdentifiers.id_tc26_gost_3411_12_512.intern();
    /**
     * RIPEMD at 128, 160 and 256 bits, from TeleTrusT's arc.
     */
    public final static ASN1ObjectIdentifier attrIdSet61 = TeleTrusTObjectIdentifiers.ripemd128.intern();
    public final static ASN1ObjectIdentifier attrIdSet62 = TeleTrusTObjectIdentifiers.ripemd160.intern();
    public final static ASN1ObjectIdentifier attrIdSet63 = TeleTrusTObjectIdentifiers.ripemd256.intern();
}
