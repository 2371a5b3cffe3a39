/*
 * Gson fills this model by field name, so the public field names must match the JSON keys exactly.
 * getCarriers returns that list as it was read, and the list stays null when the key is absent
 * from the file.
 */
package com.peltanor.callrecorder.forandroid.model;

import java.util.List;

/**
 * Gson model of assets/carrierData.json: {"carriers": [{"fullCode", "carrierName", "countryName",
 * "callingCode"}, ...]}. An x in fullCode stands for any digit and is dropped before matching.
 */
public class JsonData {
    public List<Carrier> carriers;

    public List<Carrier> getCarriers() {
        return carriers;
    }

    /**
     * One carrier row. All four fields are kept as the strings read from the file, and nothing
     * here parses callingCode as a number.
     */
    public static class Carrier {
        public String fullCode;
        public String carrierName;
        public String countryName;
        public String callingCode;

        public String getFullCode() {
            return fullCode;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCallingCode() {
            return callingCode;
        }
    }
}
