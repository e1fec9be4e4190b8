/*
 * Plain mutable rule of a pattern, MatchMode, weight, tag and target, with getters and setters and
 * no validation.
 */
package com.tencent.c.a.rule;

public class Rule {
    
	public String getPattern() {
        return pattern;
    }
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
    public MatchMode getMode() {
        return mode;
    }
    public void setMode(MatchMode mode) {
        this.mode = mode;
    }
    public int getWeight() {
        return weight;
    }
    public void setWeight(int weight) {
        this.weight = weight;
    }
    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getTarget() {
        return target;
    }
    public void setTarget(String target) {
        this.target = target;
    }
    
    private String pattern;
    private MatchMode mode;
    /**
     * Weight is 100 unless setWeight changes it; the other fields start as null.
     */
    private int weight = 100;
    private String tag;
    private String target;
}
