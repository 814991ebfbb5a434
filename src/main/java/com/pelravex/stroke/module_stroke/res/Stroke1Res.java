/*
 * Reply holder for a large personal record: one InfoBean whose string fields cover identity,
 * family and social status, two parallel address groups, contact details, informant and follow-up
 * status, and audit data. Unlike Stroke10Res and Stroke2Res, the outer accessors use the field
 * names: getResult, getMessage and getData. Coded entries such as nation and the address parts sit
 * beside matching ...Text fields, and the class never fills one from the other, so each of the
 * pair must be set on its own.
 */
package com.pelravex.stroke.module_stroke.res;

public class Stroke1Res {

    /**
     * Single record rather than a list; null until setData runs.
     */
    private InfoBean data;
    private String message;
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InfoBean getData() {
        return data;
    }

    public void setData(InfoBean data) {
        this.data = data;
    }

    /**
     * All fields are private Strings with no constructor, so every one starts as null, and
     * numeric-looking entries such as brothers, children and averageIncome stay text.
     */
    public static class InfoBean {

        /**
         * id and patientId are independent strings; nothing here ties one to the other or checks
         * their format.
         */
        private String id;
        private String patientId;
        /**
         * Form number and identity entries; userIdCard is stored verbatim, with no length or
         * checksum check in this class.
         */
        private String formNo;
        private String userName;
        private String userSex;
        private String userIdCard;
        /**
         * Family and social status entries, each a free String rather than an enum, so any value
         * the sender uses is accepted.
         */
        private String maritalStatus;
        private String brothers;
        private String children;
        private String liveStatus;
        private String educational;
        private String retire;
        private String profession;
        private String averageIncome;
        private String medicalType;
        /**
         * The h-prefixed group holds province, city, county, town, village and postal code; the
         * l-prefixed group below repeats the same six parts in the same order.
         */
        private String hProvince;
        private String hCity;
        private String hCounty;
        private String hTown;
        private String hVillage;
        private String hPostalCode;
        private String lProvince;
        private String lCity;
        private String lCounty;
        private String lTown;
        private String lVillage;
        private String lPostalCode;
        /**
         * Three contact channels, then a second person with their relation and phone.
         */
        private String phone;
        private String telphone;
        private String email;
        private String contacts;
        private String relations;
        private String contactsPhone;
        /**
         * quesType and isSelf, then informantRelations with informantRelationsOD as a companion
         * string beside it.
         */
        private String quesType;
        private String isSelf;
        private String informantRelations;
        private String informantRelationsOD;
        /**
         * isLost and lostReason follow the same pattern, with lostReasonOD beside lostReason;
         * isDeath stands alone.
         */
        private String isLost;
        private String lostReason;
        private String lostReasonOD;
        private String isDeath;
        /**
         * Creator, creation time, udpUser and updTime as spelled, status, deleted and nation; the
         * times are strings, so their format is whatever the sender used and no parsing or
         * ordering happens here.
         */
        private String crtUser;
        private String crtTime;
        private String udpUser;
        private String updTime;
        private String status;
        private String deleted;
        private String nation;
        /**
         * submitTime is likewise an unparsed string.
         */
        private String submitTime;
        /**
         * Each ...Text field pairs with a coded field of the same stem: nation, then the five
         * place parts of each address group; the postal codes have no Text companion.
         */
        private String nationText;
        private String hProvinceText;
        private String hCityText;
        private String hCountyText;
        private String hTownText;
        private String hVillageText;
        private String lProvinceText;
        private String lCityText;
        private String lCountyText;
        private String lTownText;
        private String lVillageText;
        /**
         * Free-form address detail for each group, separate from the coded parts and their texts.
         */
        private String hAddressDetail;
        private String lAddressDetail;

        /**
         * Extra address strings for each group; nothing in this class builds them from the other
         * address fields.
         */
        private String lXyjUserAddress;
        private String hXyjUserAddress;

        /**
         * These accessors use a lowercase letter after get, while getHProvince and the other
         * coded-part accessors below use uppercase; under JavaBeans naming that gives property
         * names such as lAddressDetail versus HProvince, so the groups do not follow one spelling
         * pattern when read by property name.
         */
        public String getlAddressDetail() {
            return lAddressDetail;
        }

        public void setlAddressDetail(String lAddressDetail) {
            this.lAddressDetail = lAddressDetail;
        }

        public String gethAddressDetail() {
            return hAddressDetail;
        }

        public void sethAddressDetail(String hAddressDetail) {
            this.hAddressDetail = hAddressDetail;
        }


        /**
         * Label accessors for nation and both address groups, all with a lowercase letter after
         * get as above.
         */
        public String getNationText() {
            return nationText;
        }

        public void setNationText(String nationText) {
            this.nationText = nationText;
        }

        public String gethProvinceText() {
            return hProvinceText;
        }

        public void sethProvinceText(String hProvinceText) {
            this.hProvinceText = hProvinceText;
        }

        public String gethCityText() {
            return hCityText;
        }

        public void sethCityText(String hCityText) {
            this.hCityText = hCityText;
        }

        public String gethCountyText() {
            return hCountyText;
        }

        public void sethCountyText(String hCountyText) {
            this.hCountyText = hCountyText;
        }

        public String gethTownText() {
            return hTownText;
        }

        public void sethTownText(String hTownText) {
            this.hTownText = hTownText;
        }

        public String gethVillageText() {
            return hVillageText;
        }

        public void sethVillageText(String hVillageText) {
            this.hVillageText = hVillageText;
        }

        public String getlProvinceText() {
            return lProvinceText;
        }

        public void setlProvinceText(String lProvinceText) {
            this.lProvinceText = lProvinceText;
        }

        public String getlCityText() {
            return lCityText;
        }

        public void setlCityText(String lCityText) {
            this.lCityText = lCityText;
        }

        public String getlCountyText() {
            return lCountyText;
        }

        public void setlCountyText(String lCountyText) {
            this.lCountyText = lCountyText;
        }

        public String getlTownText() {
            return lTownText;
        }

        public void setlTownText(String lTownText) {
            this.lTownText = lTownText;
        }

        public String getlVillageText() {
            return lVillageText;
        }

        public void setlVillageText(String lVillageText) {
            this.lVillageText = lVillageText;
        }

        /**
         * Core field accessors follow; each getter returns the stored reference and each setter
         * overwrites it without checks.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getFormNo() {
            return formNo;
        }

        public void setFormNo(String formNo) {
            this.formNo = formNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getUserIdCard() {
            return userIdCard;
        }

        public void setUserIdCard(String userIdCard) {
            this.userIdCard = userIdCard;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getBrothers() {
            return brothers;
        }

        public void setBrothers(String brothers) {
            this.brothers = brothers;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getEducational() {
            return educational;
        }

        public void setEducational(String educational) {
            this.educational = educational;
        }

        public String getRetire() {
            return retire;
        }

        public void setRetire(String retire) {
            this.retire = retire;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getAverageIncome() {
            return averageIncome;
        }

        public void setAverageIncome(String averageIncome) {
            this.averageIncome = averageIncome;
        }

        public String getMedicalType() {
            return medicalType;
        }

        public void setMedicalType(String medicalType) {
            this.medicalType = medicalType;
        }

        /**
         * Coded address accessors use an uppercase H or L after get, unlike the Text and detail
         * accessors above.
         */
        public String getHProvince() {
            return hProvince;
        }

        public void setHProvince(String hProvince) {
            this.hProvince = hProvince;
        }

        public String getHCity() {
            return hCity;
        }

        public void setHCity(String hCity) {
            this.hCity = hCity;
        }

        public String getHCounty() {
            return hCounty;
        }

        public void setHCounty(String hCounty) {
            this.hCounty = hCounty;
        }

        public String getHTown() {
            return hTown;
        }

        public void setHTown(String hTown) {
            this.hTown = hTown;
        }

        public String getHVillage() {
            return hVillage;
        }

        public void setHVillage(String hVillage) {
            this.hVillage = hVillage;
        }

        public String getHPostalCode() {
            return hPostalCode;
        }

        public void setHPostalCode(String hPostalCode) {
            this.hPostalCode = hPostalCode;
        }

        public String getLProvince() {
            return lProvince;
        }

        public void setLProvince(String lProvince) {
            this.lProvince = lProvince;
        }

        public String getLCity() {
            return lCity;
        }

        public void setLCity(String lCity) {
            this.lCity = lCity;
        }

        public String getLCounty() {
            return lCounty;
        }

        public void setLCounty(String lCounty) {
            this.lCounty = lCounty;
        }

        public String getLTown() {
            return lTown;
        }

        public void setLTown(String lTown) {
            this.lTown = lTown;
        }

        public String getLVillage() {
            return lVillage;
        }

        public void setLVillage(String lVillage) {
            this.lVillage = lVillage;
        }

        public String getLPostalCode() {
            return lPostalCode;
        }

        public void setLPostalCode(String lPostalCode) {
            this.lPostalCode = lPostalCode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getRelations() {
            return relations;
        }

        public void setRelations(String relations) {
            this.relations = relations;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public String getQuesType() {
            return quesType;
        }

        public void setQuesType(String quesType) {
            this.quesType = quesType;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(String isSelf) {
            this.isSelf = isSelf;
        }

        /**
         * Setting informantRelations does not clear or update informantRelationsOD, and the same
         * holds for lostReason and lostReasonOD, so callers keep each pair in step themselves.
         */
        public String getInformantRelations() {
            return informantRelations;
        }

        public void setInformantRelations(String informantRelations) {
            this.informantRelations = informantRelations;
        }

        public String getInformantRelationsOD() {
            return informantRelationsOD;
        }

        public void setInformantRelationsOD(String informantRelationsOD) {
            this.informantRelationsOD = informantRelationsOD;
        }

        public String getIsLost() {
            return isLost;
        }

        public void setIsLost(String isLost) {
            this.isLost = isLost;
        }

        public String getLostReason() {
            return lostReason;
        }

        public void setLostReason(String lostReason) {
            this.lostReason = lostReason;
        }

        public String getLostReasonOD() {
            return lostReasonOD;
        }

        public void setLostReasonOD(String lostReasonOD) {
            this.lostReasonOD = lostReasonOD;
        }

        public String getIsDeath() {
            return isDeath;
        }

        public void setIsDeath(String isDeath) {
            this.isDeath = isDeath;
        }

        public String getCrtUser() {
            return crtUser;
        }

        public void setCrtUser(String crtUser) {
            this.crtUser = crtUser;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        /**
         * getUdpUser and setUdpUser read and write udpUser, matching the field's spelling.
         */
        public String getUdpUser() {
            return udpUser;
        }

        public void setUdpUser(String udpUser) {
            this.udpUser = udpUser;
        }

        public String getUpdTime() {
            return updTime;
        }

        public void setUpdTime(String updTime) {
            this.updTime = updTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        /**
         * Accessors for the two extra address strings end the class, again with a lowercase letter
         * after get.
         */
        public String getlXyjUserAddress() {
            return lXyjUserAddress;
        }

        public void setlXyjUserAddress(String lXyjUserAddress) {
            this.lXyjUserAddress = lXyjUserAddress;
        }

        public String gethXyjUserAddress() {
            return hXyjUserAddress;
        }

        public void sethXyjUserAddress(String hXyjUserAddress) {
            this.hXyjUserAddress = hXyjUserAddress;
        }
    }
}
