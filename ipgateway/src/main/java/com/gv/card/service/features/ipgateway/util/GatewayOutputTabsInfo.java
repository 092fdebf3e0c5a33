/*
 * Holds fixed limits for a gateway's output tabs (a low scan-rate string, two timing maxima and an
 * output index range) plus an output count that is filled in later through its setter.
 */
package com.gv.card.service.features.ipgateway.util;

public class GatewayOutputTabsInfo {
    private String scanRateLow;
    private int outputTimingMaxForLow;
    private int outputTimingMaxForHigh;
    private int outputMinIndex;
    /**
     * Both index bounds are stored as given, with no check that the minimum is at most the
     * maximum.
     */
    private int outputMaxIndex;

    /**
     * The constructor leaves this unset, so it reads 0 until setNumberOfOutputs is called.
     */
    private int numberOfOutputs;
    
    
    public GatewayOutputTabsInfo(String scanRateLow, int outputTimingMaxForLow,int outputTimingMaxForHigh, int outputMinIndex, int outputMaxIndex){
        this.scanRateLow = scanRateLow;
        this.outputTimingMaxForLow = outputTimingMaxForLow;
        this.outputTimingMaxForHigh = outputTimingMaxForHigh;
        this.outputMinIndex = outputMinIndex;
        this.outputMaxIndex = outputMaxIndex;
    }


    public String getScanRateLow() {
        return scanRateLow;
    }


    public int getOutputMinIndex() {
        return this.outputMinIndex;
    }


    public int getOutputMaxIndex() {
        return this.outputMaxIndex;
    }


    public int getOutputTimingMaxForLow() {
        return outputTimingMaxForLow;
    }


    public int getOutputTimingMaxForHigh() {
        return outputTimingMaxForHigh;
    }


    public int getNumberOfOutputs() {
        return numberOfOutputs;
    }


    /**
     * This is the only field that can change after construction.
     */
    public void setNumberOfOutputs(int numberOfOutputs) {
        this.numberOfOutputs = numberOfOutputs;
    }
}
