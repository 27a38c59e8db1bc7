package com.zalritro.platform.properties.reader;

import org.springframework.stereotype.Component;

/**
 * A missing key yields 0 or false, the same as a key set to that value. Only getString returns
 * null.
 */
@Component
public class TypedPropertyReader extends PropertyReader{

    /**
     * For getting value of a property key as string
     * 
     * @param key
     * @return
     */
    public String getString(String key){
        return (String)getProperty(key);
    }

    /**
     * For getting value of a property key as int
     * 
     * @param key
     * @return
     * @throws NumberFormatException
     */
    public int getInteger(String key) throws NumberFormatException{
        String value=(String)getProperty(key);
        if(value!=null){
            // Throws NumberFormatException on an empty value or on surrounding spaces, which
            // Integer.valueOf does not trim. getLong behaves the same.
            return Integer.valueOf(value);
        }
        return 0;
    }

    /**
     * For getting value of a property key as long
     * 
     * @param key
     * @return
     * @throws NumberFormatException
     */
    public long getLong(String key) throws NumberFormatException{
        String value=(String)getProperty(key);
        if(value!=null){
            return Long.valueOf(value);
        }
        return 0;
    }

    /**
     * For getting value of a property key as double
     * 
     * @param key
     * @return
     * @throws NumberFormatException
     */
    public double getDouble(String key) throws NumberFormatException{
        String value=(String)getProperty(key);
        if(value!=null){
            // Unlike the integer readers, surrounding whitespace is ignored here.
            return Double.valueOf(value);
        }
        return 0;
    }
    
    /**
     * For getting value of a property key as float
     * 
     * @param key
     * @return
     * @throws NumberFormatException
     */
    public float getFloat(String key) throws NumberFormatException{
        String value=(String)getProperty(key);
        if(value!=null){
            return Float.valueOf(value);
        }
        return 0;
    }

    /**
     * For getting value of a property key as boolean
     * 
     * @param key
     * @return
     */
    public boolean getBoolean(String key){
        String value=(String)getProperty(key);
        if(value!=null){
            // Any value other than "true", ignoring case, gives false rather than an error.
            return Boolean.valueOf(value);
        }
        return false;
    }

}
