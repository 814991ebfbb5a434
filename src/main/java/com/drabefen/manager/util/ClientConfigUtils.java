/*
 * Reads text assets into a string and exposes the product ID, product name and client version from
 * the client configuration returned by ConfConfig's singleton.
 */
package com.drabefen.manager.util;

import android.content.Context;

import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.interfaces.ConfConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ClientConfigUtils {

    /**
     * Reads the asset line by line and appends each line with no separator, so "a\nb" yields "ab";
     * on any exception it prints the trace and returns whatever was read so far, or an empty
     * string.
     */
    public static String readConfigToString(Context context, String fileName){
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(fileName)));
            String temp = "";
            while ((temp=reader.readLine()) != null) {
                result.append(temp);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (reader!=null){
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return  result.toString();

    }

    public static String getProductId(){
        // Each getter calls readClientConfig anew and returns one field of the result.
        ClientConfig clientConfig = ConfConfig.getInstance().readClientConfig();
        return clientConfig.productID;

    }

    public static String getProductName(){
        ClientConfig clientConfig = ConfConfig.getInstance().readClientConfig();
        return clientConfig.productName;
    }


    public static String getClientConfigAPPVersion(){
        ClientConfig clientConfig = ConfConfig.getInstance().readClientConfig();
        return clientConfig.clientVersion;
    }



}
