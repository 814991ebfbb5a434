/*
 * Reply holder whose payload is one InfoBean of lifestyle entries covering smoking, passive
 * smoking, drinking, exercise and diet, each kept as a String. Like Stroke10Res, the outer
 * accessors rename the fields: getType reads result, getMsg reads message and getInfo reads data.
 * The bean carries id and strokeBaseInfoId but no patientId, so among the ids it shares only
 * strokeBaseInfoId with IsSubmit.InfoBean and Stroke10Res.InfoBean. All fields start as null and
 * no setter checks its argument.
 */
package com.pelravex.stroke.module_stroke.res;

public class Stroke2Res {

    /**
     * Single payload object, reached through getInfo and setInfo.
     */
    private InfoBean data;
    private String message;
    private String result;

    /**
     * Accessor pair named type for the result field.
     */
    public String getType() {
        return result;
    }

    public void setType(String result) {
        this.result = result;
    }

    public String getMsg() {
        return message;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public InfoBean getInfo() {
        return data;
    }

    public void setInfo(InfoBean data) {
        this.data = data;
    }

    /**
     * Entries come as a flag followed by amounts and year values; the class keeps no rule between
     * them, so a flag and its dependent entries can be set in any combination.
     */
    public static class InfoBean {

        private String id;
        private String strokeBaseInfoId;
        /**
         * Smoking entries: active and passive flags, passiveSmokeYear, cigarette and tobacco
         * amounts, and three separate year values, smokeYear, quitSmokeYear and onceSmokeYear.
         */
        private String isSmoke;
        private String isPassiveSmoke;
        private String passiveSmokeYear;
        private String cigarettes;
        private String tobaccoSmoke;
        private String smokeYear;
        private String quitSmokeYear;
        private String onceSmokeYear;
        /**
         * Drinking entries: a flag, a min and max year pair, and noDrinkYear; min and max are
         * plain strings, so nothing keeps min at or below max.
         */
        private String isDrink;
        private String minDrinkYear;
        private String maxDrinkYear;
        private String noDrinkYear;
        /**
         * Exercise entries use the same min and max year pair as drinking, with the same lack of
         * ordering checks.
         */
        private String isSport;
        private String minSportYear;
        private String maxSportYear;
        /**
         * Diet entries pair each item with a ...Year string (flavor, meat, vegetable, fruit,
         * milk); saltIntake and mealsNumber have no year companion.
         */
        private String flavor;
        private String flavorYear;
        private String saltIntake;
        private String mealsNumber;
        private String meat;
        private String meatYear;
        private String vegetable;
        private String vegetableYear;
        private String fruit;
        private String fruitYear;
        private String milk;
        private String milkYear;

        /**
         * Accessors follow the field order and are plain pass-throughs; each getter returns null
         * for any entry never set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStrokeBaseInfoId() {
            return strokeBaseInfoId;
        }

        public void setStrokeBaseInfoId(String strokeBaseInfoId) {
            this.strokeBaseInfoId = strokeBaseInfoId;
        }

        public String getIsSmoke() {
            return isSmoke;
        }

        public void setIsSmoke(String isSmoke) {
            this.isSmoke = isSmoke;
        }

        public String getIsPassiveSmoke() {
            return isPassiveSmoke;
        }

        public void setIsPassiveSmoke(String isPassiveSmoke) {
            this.isPassiveSmoke = isPassiveSmoke;
        }

        public String getPassiveSmokeYear() {
            return passiveSmokeYear;
        }

        public void setPassiveSmokeYear(String passiveSmokeYear) {
            this.passiveSmokeYear = passiveSmokeYear;
        }

        public String getCigarettes() {
            return cigarettes;
        }

        public void setCigarettes(String cigarettes) {
            this.cigarettes = cigarettes;
        }

        public String getTobaccoSmoke() {
            return tobaccoSmoke;
        }

        public void setTobaccoSmoke(String tobaccoSmoke) {
            this.tobaccoSmoke = tobaccoSmoke;
        }

        public String getSmokeYear() {
            return smokeYear;
        }

        public void setSmokeYear(String smokeYear) {
            this.smokeYear = smokeYear;
        }

        public String getQuitSmokeYear() {
            return quitSmokeYear;
        }

        public void setQuitSmokeYear(String quitSmokeYear) {
            this.quitSmokeYear = quitSmokeYear;
        }

        public String getOnceSmokeYear() {
            return onceSmokeYear;
        }

        public void setOnceSmokeYear(String onceSmokeYear) {
            this.onceSmokeYear = onceSmokeYear;
        }

        public String getIsDrink() {
            return isDrink;
        }

        public void setIsDrink(String isDrink) {
            this.isDrink = isDrink;
        }

        /**
         * The min and max drink year setters are independent, so setting one never adjusts the
         * other.
         */
        public String getMinDrinkYear() {
            return minDrinkYear;
        }

        public void setMinDrinkYear(String minDrinkYear) {
            this.minDrinkYear = minDrinkYear;
        }

        public String getMaxDrinkYear() {
            return maxDrinkYear;
        }

        public void setMaxDrinkYear(String maxDrinkYear) {
            this.maxDrinkYear = maxDrinkYear;
        }

        public String getNoDrinkYear() {
            return noDrinkYear;
        }

        public void setNoDrinkYear(String noDrinkYear) {
            this.noDrinkYear = noDrinkYear;
        }

        public String getIsSport() {
            return isSport;
        }

        public void setIsSport(String isSport) {
            this.isSport = isSport;
        }

        public String getMinSportYear() {
            return minSportYear;
        }

        public void setMinSportYear(String minSportYear) {
            this.minSportYear = minSportYear;
        }

        public String getMaxSportYear() {
            return maxSportYear;
        }

        public void setMaxSportYear(String maxSportYear) {
            this.maxSportYear = maxSportYear;
        }

        public String getFlavor() {
            return flavor;
        }

        public void setFlavor(String flavor) {
            this.flavor = flavor;
        }

        public String getFlavorYear() {
            return flavorYear;
        }

        public void setFlavorYear(String flavorYear) {
            this.flavorYear = flavorYear;
        }

        public String getSaltIntake() {
            return saltIntake;
        }

        public void setSaltIntake(String saltIntake) {
            this.saltIntake = saltIntake;
        }

        public String getMealsNumber() {
            return mealsNumber;
        }

        public void setMealsNumber(String mealsNumber) {
            this.mealsNumber = mealsNumber;
        }

        public String getMeat() {
            return meat;
        }

        public void setMeat(String meat) {
            this.meat = meat;
        }

        public String getMeatYear() {
            return meatYear;
        }

        public void setMeatYear(String meatYear) {
            this.meatYear = meatYear;
        }

        public String getVegetable() {
            return vegetable;
        }

        public void setVegetable(String vegetable) {
            this.vegetable = vegetable;
        }

        public String getVegetableYear() {
            return vegetableYear;
        }

        public void setVegetableYear(String vegetableYear) {
            this.vegetableYear = vegetableYear;
        }

        public String getFruit() {
            return fruit;
        }

        public void setFruit(String fruit) {
            this.fruit = fruit;
        }

        public String getFruitYear() {
            return fruitYear;
        }

        public void setFruitYear(String fruitYear) {
            this.fruitYear = fruitYear;
        }

        public String getMilk() {
            return milk;
        }

        public void setMilk(String milk) {
            this.milk = milk;
        }

        /**
         * Last pair; milkYear is stored as text like every other year entry.
         */
        public String getMilkYear() {
            return milkYear;
        }

        public void setMilkYear(String milkYear) {
            this.milkYear = milkYear;
        }
    }
}
