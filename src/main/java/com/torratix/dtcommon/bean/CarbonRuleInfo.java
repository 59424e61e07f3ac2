package com.torratix.dtcommon.bean;

/**
 * One rule of the carbon-coin or sign-in rules: its title and text.
 */
public class CarbonRuleInfo {

    private String ruleTitle;
    private String ruleDes;

    public String getRuleTitle() {
        return ruleTitle;
    }

    public void setRuleTitle(String ruleTitle) {
        this.ruleTitle = ruleTitle;
    }

    public String getRuleDes() {
        return ruleDes;
    }

    public void setRuleDes(String ruleDes) {
        this.ruleDes = ruleDes;
    }
}
