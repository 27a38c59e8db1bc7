package com.zalritro.platform.properties;

import java.util.Comparator;

/**
 * Container for holding the property value and a priority for the same.
 */
class Property {
    private Object value;
    private int priority;
    private long timestamp;
    
    private static Comparator<Property> comparator;
    
    public Property(Object value, int priority) {
        super();
        this.value = value;
        this.priority = priority;
        // Creation time is the tie-breaker for equal priorities; setTimestamp can replace it.
        this.timestamp = System.currentTimeMillis();
    }
    
    /**
     * Get a property comparator based on priority, and on timestamp (newest first) for equal priorities
     * 
     * @return A comparator for determining priority
     */
    static public Comparator<Property> getComparator() {
        // Built on first call and shared by every caller after that; the class lock keeps two
        // first callers from each building one.
        if (comparator == null) {
            synchronized (Property.class) {
                if (comparator == null) {
                    comparator = new Comparator<Property>() {
                        
                        public int compare(Property property1, Property property2) {
                            // Sorts ascending by priority, so a lower number comes first.
                            // Priorities 1 and 3 give -2, so priority 1 wins. On equal priority
                            // the newer timestamp comes first: stamps 1000 and 1500 give 500, so
                            // the 1500 one sorts first.
                            return property1.getPriority() - property2.getPriority() != 0
                                    ? property1.getPriority() - property2.getPriority()
                                    : (int)(property2.getTimestamp() - property1.getTimestamp());
                        }
                    };
                }
            }
        }
        return comparator;
    }
    
    /**
     * @return the value
     */
    public Object getValue() {
        return value;
    }
    
    /**
     * @param value the value to set
     */
    public void setValue(Object value) {
        this.value = value;
    }
    
    /**
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }
    
    /**
     * @param priority the priority to set
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }
    
    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    @Override
    public String toString() {
        return "Property [value=" + value + ", priority=" + priority + ", timestamp=" + timestamp + "]";
    }
    
}
