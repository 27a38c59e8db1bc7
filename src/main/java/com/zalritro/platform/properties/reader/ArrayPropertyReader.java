package com.zalritro.platform.properties.reader;

import org.springframework.stereotype.Component;

/**
 * Splits on every comma and never trims tokens, so spaces around a value stay part of its token.
 */
@Component
public class ArrayPropertyReader extends PropertyReader{

    /**
     * For getting value of a property key assuming the property value to be
     * string delimited with "," character
     * 
     * @param key
     * @return
     */
    public String[] getStrings(String key){
        // A missing key gives null. A value made only of commas gives an empty array, because
        // split drops trailing empty tokens.
        String value=(String)getProperty(key);
        if(value!=null){
            String valueTokens[]=value.split(",");
            return valueTokens;
        }
        return null;
    }

    /**
     * For getting value of a property key assuming the property value to be
     * string delimited with "," character
     * 
     * @param key
     * @return
     * @throws NumberFormatException
     */
    public int[] getIntegers(String key) throws NumberFormatException{
        String value=(String)getProperty(key);
        String valueTokens[];
        // The length check fails only for comma-only values, which return null here. An empty
        // value still splits to one empty token, and parsing that throws NumberFormatException.
        if(value!=null&&(valueTokens=value.split(",")).length!=0){
            int ints[]=new int[valueTokens.length];
            for(int i=0;i<valueTokens.length;i++)
                ints[i]=Integer.valueOf(valueTokens[i]);
            return ints;
        }
        return null;
    }
     
    /**
     * For getting value of a property key assuming the property value to be
     * string delimited with "," character
     * 
     * @param key
     * @return
     * @throws NumberFormatException
     */
    public long[] getLongs(String key) throws NumberFormatException{
        String value=(String)getProperty(key);
        String valueTokens[];
        if(value!=null&&(valueTokens=value.split(",")).length!=0){
            long longs[]=new long[valueTokens.length];
            for(int i=0;i<valueTokens.length;i++)
                longs[i]=Long.valueOf(valueTokens[i]);
            return longs;
        }
        return null;
    }
    
    /**
     * For getting value of a property key assuming the property value to be
     * string delimited with "," character
     * 
     * @param key
     * @return
     * @throws NumberFormatException
     */
    public double[] getDoubles(String key) throws NumberFormatException{
        String value=(String)getProperty(key);
        String valueTokens[];
        if(value!=null&&(valueTokens=value.split(",")).length!=0){
            double doubles[]=new double[valueTokens.length];
            for(int i=0;i<valueTokens.length;i++)
                doubles[i]=Double.valueOf(valueTokens[i]);
            return doubles;
        }
        return null;
    }
    
    /**
     * For getting value of a property key assuming the property value to be
     * string delimited with "," character
     * 
     * @param key
     * @return
     * @throws NumberFormatException
     */
    public float[] getFloats(String key) throws NumberFormatException{
        String value=(String)getProperty(key);
        String valueTokens[];
        if(value!=null&&(valueTokens=value.split(",")).length!=0){
            float floats[]=new float[valueTokens.length];
            for(int i=0;i<valueTokens.length;i++)
                floats[i]=Float.valueOf(valueTokens[i]);
            return floats;
        }
        return null;
    }

    /**
     * For getting value of a property key assuming the property value to be
     * string delimited with "," character
     * 
     * @param key
     * @return
     */
    public boolean[] getBooleans(String key){
        String value=(String)getProperty(key);
        String valueTokens[];
        if(value!=null&&(valueTokens=value.split(",")).length!=0){
            boolean booleans[]=new boolean[valueTokens.length];
            for(int i=0;i<valueTokens.length;i++)
                booleans[i]=Boolean.valueOf(valueTokens[i]);
            return booleans;
        }
        return null;
    }

}
