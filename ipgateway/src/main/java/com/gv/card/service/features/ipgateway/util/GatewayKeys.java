/*
 * Holds the configuration handles that the IP gateway code reads and writes: single Key values for
 * card-wide settings, Key arrays for repeated per-entry settings and statuses, a few plain
 * strings, and a list of AudioLinkStatus objects. Callers fill it through setters, and other code
 * reads the values back through getters without any change. No method reads another field, so
 * setters can be called in any order. The one exception is cardOptionStatusTico, which two setters
 * write, so the later call wins. Arrays and the list are stored and handed out by reference, never
 * copied, so the caller and this object share them.
 */
package com.gv.card.service.features.ipgateway.util;

import com.gv.card.service.commons.key.Key;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable holder with only the implicit no-argument constructor; every value arrives through a
 * setter, nothing is validated, and nothing is synchronized, so any caller sharing one instance
 * across threads must arrange its own ordering.
 */
public class GatewayKeys {
    
    /**
     * Status text kept for callers to compare against; it stays null until setOkStatus runs,
     * because no default is assigned here.
     */
    private String okStatus;
    /**
     * Counterpart to okStatus, also null until setErrorStatus is called; the class itself never
     * compares either string against anything.
     */
    private String errorStatus;
    /**
     * This string and the one below are stored side by side for callers to match against; both are
     * null until their void setters run.
     */
    private String operationModeRedundancyString;
    private String operationModeAggregationString;
    /**
     * The only string given a starting value, so getSkewWarningMessage returns a non-null string
     * even if its setter is never called, while the other strings here return null in that case.
     */
    private String skewWarningMessage = "";
    /**
     * Set and read through plain void accessors near the end of the class; it is null until
     * setOffStreamTypeValue is called.
     */
    private String offStreamTypeValue;
    /**
     * Created empty with the object, so getAudioLinkStatuses returns a usable list before any
     * setter runs; the getter hands out this same list instance, not a copy.
     */
    private List<AudioLinkStatus> audioLinkStatuses = new ArrayList<>();
    
    /**
     * Plain string whose setter, unlike the other string setters, returns this and can therefore
     * sit inside a setter chain.
     */
    private String availableGateways;
    
    /**
     * The fields declared as a single Key hold one value for the whole card, while the Key[]
     * fields below hold one Key per array slot; all of them stay null until set.
     */
    private Key rearType;
    /**
     * A separate field from systemLastCommandStatus further down, with its own getter and setter,
     * so setting one never changes the other.
     */
    private Key statemLastCommandStatus;
    /**
     * Written by both setCardOptionStatusInfo and setCardOptionStatusTico but read only by
     * getCardOptionStatusTico, so whichever setter ran last decides the value.
     */
    private Key cardOptionStatusTico;
    private Key ticoMode;
    /**
     * The first of many Key arrays; the class never checks that the arrays are non-null or that
     * their lengths agree, so callers indexing several arrays with one index must make sure the
     * lengths match.
     */
    private Key[] ticoEncoderEnable;
    private Key[] ticoDecoderEnable;
    private Key networkOperationMode;
    /**
     * This block of arrays covers enable, naming, direction, addressing and interface choices; the
     * arrays named with Redundancy each have a separate field, so filling the primary array does
     * not fill its redundancy counterpart.
     */
    private Key[] gatewayEnable;
    private Key[] gatewayName;
    private Key[] gatewayDirection;
    private Key[] gatewayIpAddress;
    private Key[] gatewayIpPort;
    private Key[] gatewayIpAddressRedundancy;
    private Key[] gatewayIpPortRedundancy;
    private Key[] gatewayIgmpAddress;
    private Key[] gatewayIgmpRedundancyAddress;
    private Key[] gatewayEthInterface;
    /**
     * Status-style arrays start here; as with the configuration arrays, this class only stores
     * them and never reads their contents.
     */
    private Key[] gatewayStatus;
    private Key[] gatewayActiveStreams;
    private Key[] gatewayVideoFormat;
    private Key[] gatewayEthInterfaceRedundancy;
    private Key[] gatewayVideoTransportMode;
    private Key[] gatewaySdiStatus;
    /**
     * Exposed through getGatewayIpAddressStatus but set through setGatewayIpStatus, so a search
     * for a matching getIpStatus finds nothing.
     */
    private Key[] gatewayIpStatus;
    private Key[] gatewayIpRedundancyStatus;
    /**
     * Independent of statemLastCommandStatus; code that needs both must set both, because no
     * setter copies one into the other.
     */
    private Key systemLastCommandStatus;
    private Key systemOutputErrorColorFill;
    /**
     * The audio arrays mirror the video and general arrays above, with their own primary and
     * redundancy address, port and interface fields.
     */
    private Key[] gatewayAudioEnable;
    private Key[] gatewayAudioEthInterface;
    private Key[] gatewayAudioEthInterfaceRedundancy;
    private Key[] gatewayAudioIpAddress;
    private Key[] gatewayAudioIpAddressRedundancy;
    private Key[] gatewayAudioIpPort;
    private Key[] gatewayAudioIpPortRedundancy;
    private Key[] gatewayAudioIgmpAddress;
    private Key[] gatewayAudioIgmpRedundancyAddress;
    private Key[] gatewayAudioProfile;
    /**
     * The Eth1 and Eth2 latency arrays are paired with the validity arrays declared further down,
     * and each of the four has its own setter.
     */
    private Key[] gatewayAudioEth1Latency;
    private Key[] gatewayAudioEth2Latency;
    private Key[] gatewayAudioLinkInRange;
    private Key[] gatewayAudioRedundancyStatus;
    private Key[] gatewayAudioEth1Error;
    private Key[] gatewayAudioEth2Error;
    private Key[] gatewayAudioOutputError;
    private Key[] gatewayAudioResetError;
    private Key[] gatewayAudioLinkOffset;
    private Key[] gatewayAudioSyntonize;
    private Key[] gatewayAudioAlignmentMode;
    /**
     * Timing and measurement arrays start here; the fields ending in Valid are stored separately
     * from their values, so a caller must set and read both of each pair.
     */
    private Key[] gatewayOutputTiming;
    private Key[] gatewayVideoEth1Timing;
    private Key[] gatewayVideoEth2Timing;
    private Key[] gatewayVideoEth1TimingValid;
    private Key[] gatewayVideoEth2TimingValid;
    private Key[] gatewayOutputExtraFrames;
    private Key[] gatewayVideoLinkOffsetMeasure;
    private Key[] gatewayVideoLinkOffsetMeasureValid;
    private Key[] gatewayAudioEth1LatencyValid;
    private Key[] gatewayAudioEth2LatencyValid;
    /**
     * This field and gatewayOutputTimingLines share the single validity array declared between
     * them, and the name of that array covers both lines and nanoseconds.
     */
    private Key[] gatewayOutputTimingNanoseconds;
    private Key[] gatewayOutputTimingLinesNanosecondsValid;
    private Key[] gatewayOutputTimingLines;
    private Key[] gatewayVideoResetError;
    private Key[] gatewayVideoEth1Error;
    private Key[] gatewayVideoEth2Error;
    private Key[] gatewayVideoOutputError;
    private Key[] gatewayAudioEth1IpStatus;
    private Key[] gatewayAudioEth2IpStatus;
    private Key[] gatewayVideoRedundancyStatus;
    /**
     * Set and read like the other arrays; its getter and setter are the first accessors in the
     * class.
     */
    private Key[] networkEthEnabled;
    /**
     * Input and output stream-type arrays are stored apart from offStreamTypeValue; this class
     * never compares an element against that string.
     */
    private Key[] inputStreamType;
    private Key[] outputStreamType;
    
    
    /**
     * Returns the stored array itself, so writing into its elements changes what every other
     * holder of this object sees.
     */
    public Key[] getNetworkEthEnabled() {
        return this.networkEthEnabled;
    }
    
    /**
     * Stores the caller's array reference without copying and returns this, so calls such as
     * setNetworkEthEnabled(a).setGatewayEnable(b) chain on one instance.
     */
    public GatewayKeys setNetworkEthEnabled(Key[] networkEthEnabled) {
        this.networkEthEnabled = networkEthEnabled;
        return this;
    }
    
    /**
     * Its matching setter, setGatewayVideoRedundancyStatus, is declared after the two audio IP
     * status pairs below rather than next to this getter.
     */
    public Key[] getGatewayVideoRedundancyStatus() {
        return this.gatewayVideoRedundancyStatus;
    }
    
    public Key[] getGatewayAudioEth1IpStatus() {
        return this.gatewayAudioEth1IpStatus;
    }
    
    /**
     * The parameter name drops the gateway prefix, but the value lands in
     * gatewayAudioEth1IpStatus, the field this pair's getter returns.
     */
    public GatewayKeys setGatewayAudioEth1IpStatus(Key[] audioEth1IpStatus) {
        this.gatewayAudioEth1IpStatus = audioEth1IpStatus;
        return this;
    }
    
    public Key[] getGatewayAudioEth2IpStatus() {
        return this.gatewayAudioEth2IpStatus;
    }
    
    public GatewayKeys setGatewayAudioEth2IpStatus(Key[] audioEth2IpStatus) {
        this.gatewayAudioEth2IpStatus = audioEth2IpStatus;
        return this;
    }
    
    /**
     * Setter for the getter declared earlier; like every Key setter it returns this so it can be
     * chained.
     */
    public GatewayKeys setGatewayVideoRedundancyStatus(Key[] gatewayVideoRedundancyStatus) {
        this.gatewayVideoRedundancyStatus = gatewayVideoRedundancyStatus;
        return this;
    }
    
    /**
     * The video reset, Eth1, Eth2 and output error arrays are each stored separately, so clearing
     * one does not touch the others.
     */
    public Key[] getGatewayVideoResetError() {
        return this.gatewayVideoResetError;
    }
    
    public GatewayKeys setGatewayVideoResetError(Key[] gatewayVideoResetError) {
        this.gatewayVideoResetError = gatewayVideoResetError;
        return this;
    }
    
    public Key[] getGatewayVideoEth1Error() {
        return this.gatewayVideoEth1Error;
    }
    
    public GatewayKeys setGatewayVideoEth1Error(Key[] gatewayVideoEth1Error) {
        this.gatewayVideoEth1Error = gatewayVideoEth1Error;
        return this;
    }
    
    public Key[] getGatewayVideoEth2Error() {
        return this.gatewayVideoEth2Error;
    }
    
    public GatewayKeys setGatewayVideoEth2Error(Key[] gatewayVideoEth2Error) {
        this.gatewayVideoEth2Error = gatewayVideoEth2Error;
        return this;
    }
    
    public Key[] getGatewayVideoOutputError() {
        return this.gatewayVideoOutputError;
    }
    
    public GatewayKeys setGatewayVideoOutputError(Key[] gatewayVideoOutputError) {
        this.gatewayVideoOutputError = gatewayVideoOutputError;
        return this;
    }
    
    /**
     * Read together with getGatewayOutputTimingLinesNanosecondsValid when a caller needs to know
     * whether these values can be trusted, because this getter has no validity flag of its own.
     */
    public Key[] getGatewayOutputTimingNanoseconds() {
        return this.gatewayOutputTimingNanoseconds;
    }
    
    public GatewayKeys setGatewayOutputTimingNanoseconds(Key[] gatewayOutputTimingNanoseconds) {
        this.gatewayOutputTimingNanoseconds = gatewayOutputTimingNanoseconds;
        return this;
    }
    
    public Key[] getGatewayOutputTimingLines() {
        return this.gatewayOutputTimingLines;
    }
    
    public GatewayKeys setGatewayOutputTimingLines(Key[] gatewayOutputTimingLines) {
        this.gatewayOutputTimingLines = gatewayOutputTimingLines;
        return this;
    }
    
    public Key[] getGatewayVideoEth1Timing() {
        return this.gatewayVideoEth1Timing;
    }
    
    public GatewayKeys setGatewayVideoEth1Timing(Key[] gatewayVideoEth1Timing) {
        this.gatewayVideoEth1Timing = gatewayVideoEth1Timing;
        return this;
    }
    
    public Key[] getGatewayVideoEth2Timing() {
        return this.gatewayVideoEth2Timing;
    }
    
    public GatewayKeys setGatewayVideoEth2Timing(Key[] gatewayVideoEth2Timing) {
        this.gatewayVideoEth2Timing = gatewayVideoEth2Timing;
        return this;
    }
    
    /**
     * The validity array is separate from gatewayVideoEth1Timing; setting the timing array leaves
     * this one at whatever it held before, null if it was never set.
     */
    public Key[] getGatewayVideoEth1TimingValid() {
        return this.gatewayVideoEth1TimingValid;
    }
    
    public GatewayKeys setGatewayVideoEth1TimingValid(Key[] gatewayVideoEth1TimingValid) {
        this.gatewayVideoEth1TimingValid = gatewayVideoEth1TimingValid;
        return this;
    }
    
    public Key[] getGatewayVideoEth2TimingValid() {
        return this.gatewayVideoEth2TimingValid;
    }
    
    public GatewayKeys setGatewayVideoEth2TimingValid(Key[] gatewayVideoEth2TimingValid) {
        this.gatewayVideoEth2TimingValid = gatewayVideoEth2TimingValid;
        return this;
    }
    
    /**
     * Like every getter here, it returns null if its setter was never called.
     */
    public Key[] getGatewayOutputExtraFrames() {
        return this.gatewayOutputExtraFrames;
    }
    
    public GatewayKeys setGatewayOutputExtraFrames(Key[] gatewayOutputExtraFrames) {
        this.gatewayOutputExtraFrames = gatewayOutputExtraFrames;
        return this;
    }
    
    public Key[] getGatewayVideoLinkOffsetMeasure() {
        return this.gatewayVideoLinkOffsetMeasure;
    }
    
    public GatewayKeys setGatewayVideoLinkOffsetMeasure(Key[] gatewayVideoLinkOffsetMeasure) {
        this.gatewayVideoLinkOffsetMeasure = gatewayVideoLinkOffsetMeasure;
        return this;
    }
    
    /**
     * Pairs with getGatewayVideoLinkOffsetMeasure; the two arrays are set independently.
     */
    public Key[] getGatewayVideoLinkOffsetMeasureValid() {
        return this.gatewayVideoLinkOffsetMeasureValid;
    }
    
    public GatewayKeys setGatewayVideoLinkOffsetMeasureValid(Key[] gatewayVideoLinkOffsetMeasureValid) {
        this.gatewayVideoLinkOffsetMeasureValid = gatewayVideoLinkOffsetMeasureValid;
        return this;
    }
    
    /**
     * Validity companion of gatewayAudioEth1Latency, whose getter and setter appear much further
     * down.
     */
    public Key[] getGatewayAudioEth1LatencyValid() {
        return this.gatewayAudioEth1LatencyValid;
    }
    
    public GatewayKeys setGatewayAudioEth1LatencyValid(Key[] gatewayAudioEth1LatencyValid) {
        this.gatewayAudioEth1LatencyValid = gatewayAudioEth1LatencyValid;
        return this;
    }
    
    public Key[] getGatewayAudioEth2LatencyValid() {
        return this.gatewayAudioEth2LatencyValid;
    }
    
    public GatewayKeys setGatewayAudioEth2LatencyValid(Key[] gatewayAudioEth2LatencyValid) {
        this.gatewayAudioEth2LatencyValid = gatewayAudioEth2LatencyValid;
        return this;
    }
    
    public Key[] getGatewayOutputTiming() {
        return this.gatewayOutputTiming;
    }
    
    public GatewayKeys setGatewayOutputTiming(Key[] gatewayOutputTiming) {
        this.gatewayOutputTiming = gatewayOutputTiming;
        return this;
    }
    
    /**
     * The audio alignment, syntonize and link offset accessors in this stretch follow the same
     * store-the-reference pattern as all other Key[] accessors.
     */
    public Key[] getGatewayAudioAlignmentMode() {
        return this.gatewayAudioAlignmentMode;
    }
    
    public GatewayKeys setGatewayAudioAlignmentMode(Key[] gatewayAudioAlignmentMode) {
        this.gatewayAudioAlignmentMode = gatewayAudioAlignmentMode;
        return this;
    }
    
    public Key[] getGatewayAudioSyntonize() {
        return this.gatewayAudioSyntonize;
    }
    
    public GatewayKeys setGatewayAudioSyntonize(Key[] gatewayAudioSyntonize) {
        this.gatewayAudioSyntonize = gatewayAudioSyntonize;
        return this;
    }
    
    public Key[] getGatewayAudioLinkOffset() {
        return this.gatewayAudioLinkOffset;
    }
    
    public GatewayKeys setGatewayAudioLinkOffset(Key[] gatewayAudioLinkOffset) {
        this.gatewayAudioLinkOffset = gatewayAudioLinkOffset;
        return this;
    }
    
    public Key[] getGatewayAudioResetError() {
        return this.gatewayAudioResetError;
    }
    
    public GatewayKeys setGatewayAudioResetError(Key[] gatewayAudioResetError) {
        this.gatewayAudioResetError = gatewayAudioResetError;
        return this;
    }
    
    public Key[] getGatewayAudioOutputError() {
        return this.gatewayAudioOutputError;
    }
    
    public GatewayKeys setGatewayAudioOutputError(Key[] gatewayAudioOutputError) {
        this.gatewayAudioOutputError = gatewayAudioOutputError;
        return this;
    }
    
    /**
     * Kept apart from the per-interface audio IP status arrays, which have their own accessors
     * near the top of the class.
     */
    public Key[] getGatewayAudioRedundancyStatus() {
        return this.gatewayAudioRedundancyStatus;
    }
    
    public GatewayKeys setGatewayAudioRedundancyStatus(Key[] gatewayAudioRedundancyStatus) {
        this.gatewayAudioRedundancyStatus = gatewayAudioRedundancyStatus;
        return this;
    }
    
    public Key[] getGatewayAudioEth1Error() {
        return this.gatewayAudioEth1Error;
    }
    
    public GatewayKeys setGatewayAudioEth1Error(Key[] gatewayAudioEth1Error) {
        this.gatewayAudioEth1Error = gatewayAudioEth1Error;
        return this;
    }
    
    public Key[] getGatewayAudioEth2Error() {
        return this.gatewayAudioEth2Error;
    }
    
    public GatewayKeys setGatewayAudioEth2Error(Key[] gatewayAudioEth2Error) {
        this.gatewayAudioEth2Error = gatewayAudioEth2Error;
        return this;
    }
    
    /**
     * Returns the stored array; the class never derives it from the latency or error arrays.
     */
    public Key[] getGatewayAudioLinkInRange() {
        return this.gatewayAudioLinkInRange;
    }
    
    public GatewayKeys setGatewayAudioLinkInRange(Key[] gatewayAudioLinkInRange) {
        this.gatewayAudioLinkInRange = gatewayAudioLinkInRange;
        return this;
    }
    
    public Key[] getGatewayAudioProfile() {
        return this.gatewayAudioProfile;
    }
    
    public GatewayKeys setGatewayAudioProfile(Key[] gatewayAudioProfile) {
        this.gatewayAudioProfile = gatewayAudioProfile;
        return this;
    }
    
    /**
     * Card-wide single Key, unlike the per-entry arrays around it.
     */
    public Key getRearType() {
        return this.rearType;
    }
    
    public GatewayKeys setRearType(Key rearType) {
        this.rearType = rearType;
        return this;
    }
    
    /**
     * Reads the field spelled statemLastCommandStatus, not systemLastCommandStatus, which has its
     * own getter below.
     */
    public Key getStatemLastCommandStatus() {
        return this.statemLastCommandStatus;
    }
    
    public GatewayKeys setStatemLastCommandStatus(Key statemLastCommandStatus) {
        this.statemLastCommandStatus = statemLastCommandStatus;
        return this;
    }
    
    public Key getCardOptionStatusTico() {
        return this.cardOptionStatusTico;
    }
    
    /**
     * Writes cardOptionStatusTico, the same field as setCardOptionStatusTico; for example
     * setCardOptionStatusInfo(a).setCardOptionStatusTico(b) leaves getCardOptionStatusTico
     * returning b.
     */
    public GatewayKeys setCardOptionStatusInfo(Key cardOptionStatusInfo) {
        this.cardOptionStatusTico = cardOptionStatusInfo;
        return this;
    }
    
    /**
     * The ticoMode field is a single Key, while the encoder and decoder enable fields that follow
     * are arrays.
     */
    public Key getTicoMode() {
        return this.ticoMode;
    }
    
    public GatewayKeys setTicoMode(Key ticoMode) {
        this.ticoMode = ticoMode;
        return this;
    }
    
    public Key[] getTicoEncoderEnable() {
        return this.ticoEncoderEnable;
    }
    
    public GatewayKeys setTicoEncoderEnable(Key[] ticoEncoderEnable) {
        this.ticoEncoderEnable = ticoEncoderEnable;
        return this;
    }
    
    public Key[] getTicoDecoderEnable() {
        return this.ticoDecoderEnable;
    }
    
    public GatewayKeys setTicoDecoderEnable(Key[] ticoDecoderEnable) {
        this.ticoDecoderEnable = ticoDecoderEnable;
        return this;
    }
    
    /**
     * Single Key for the card, stored apart from the two operation mode strings, which this class
     * never compares with it.
     */
    public Key getNetworkOperationMode() {
        return this.networkOperationMode;
    }
    
    public GatewayKeys setNetworkOperationMode(Key networkOperationMode) {
        this.networkOperationMode = networkOperationMode;
        return this;
    }
    
    /**
     * Returns the stored enable array itself, so an element replaced through this reference shows
     * up in later calls.
     */
    public Key[] getGatewayEnable() {
        return this.gatewayEnable;
    }
    
    public GatewayKeys setGatewayEnable(Key[] gatewayEnable) {
        this.gatewayEnable = gatewayEnable;
        return this;
    }
    
    public Key[] getGatewayName() {
        return this.gatewayName;
    }
    
    /**
     * The parameter is called name, but the value is stored in gatewayName, which getGatewayName
     * returns.
     */
    public GatewayKeys setGatewayName(Key[] name) {
        this.gatewayName = name;
        return this;
    }
    
    public Key[] getGatewayDirection() {
        return this.gatewayDirection;
    }
    
    public GatewayKeys setGatewayDirection(Key[] gatewayDirection) {
        this.gatewayDirection = gatewayDirection;
        return this;
    }
    
    public Key[] getGatewayIpAddress() {
        return this.gatewayIpAddress;
    }
    
    public GatewayKeys setGatewayIpAddress(Key[] gatewayIpAddress) {
        this.gatewayIpAddress = gatewayIpAddress;
        return this;
    }
    
    public Key[] getGatewayIpPort() {
        return this.gatewayIpPort;
    }
    
    public GatewayKeys setGatewayIpPort(Key[] gatewayIpPort) {
        this.gatewayIpPort = gatewayIpPort;
        return this;
    }
    
    /**
     * Primary and redundancy address arrays are independent fields; filling gatewayIpAddress does
     * not populate this one.
     */
    public Key[] getGatewayIpAddressRedundancy() {
        return this.gatewayIpAddressRedundancy;
    }
    
    public GatewayKeys setGatewayIpAddressRedundancy(Key[] gatewayIpAddressRedundancy) {
        this.gatewayIpAddressRedundancy = gatewayIpAddressRedundancy;
        return this;
    }
    
    public Key[] getGatewayIpPortRedundancy() {
        return this.gatewayIpPortRedundancy;
    }
    
    public GatewayKeys setGatewayIpPortRedundancy(Key[] gatewayIpPortRedundancy) {
        this.gatewayIpPortRedundancy = gatewayIpPortRedundancy;
        return this;
    }
    
    public Key[] getGatewayIgmpAddress() {
        return this.gatewayIgmpAddress;
    }
    
    public GatewayKeys setGatewayIgmpAddress(Key[] gatewayIgmpAddress) {
        this.gatewayIgmpAddress = gatewayIgmpAddress;
        return this;
    }
    
    /**
     * IGMP redundancy addresses are kept apart from the primary IGMP array and from the unicast
     * redundancy address array.
     */
    public Key[] getGatewayIgmpRedundancyAddress() {
        return this.gatewayIgmpRedundancyAddress;
    }
    
    public GatewayKeys setGatewayIgmpRedundancyAddress(Key[] gatewayIgmpRedundancyAddress) {
        this.gatewayIgmpRedundancyAddress = gatewayIgmpRedundancyAddress;
        return this;
    }
    
    public Key[] getGatewayEthInterface() {
        return this.gatewayEthInterface;
    }
    
    /**
     * Stores into gatewayEthInterface even though the parameter drops the gateway prefix.
     */
    public GatewayKeys setGatewayEthInterface(Key[] ethInterface) {
        this.gatewayEthInterface = ethInterface;
        return this;
    }
    
    public Key[] getGatewayEthInterfaceRedundancy() {
        return this.gatewayEthInterfaceRedundancy;
    }
    
    public GatewayKeys setGatewayEthInterfaceRedundancy(Key[] gatewayEthInterfaceRedundancy) {
        this.gatewayEthInterfaceRedundancy = gatewayEthInterfaceRedundancy;
        return this;
    }
    
    public Key[] getGatewayVideoTransportMode() {
        return this.gatewayVideoTransportMode;
    }
    
    public GatewayKeys setGatewayVideoTransportMode(Key[] gatewayVideoTransportMode) {
        this.gatewayVideoTransportMode = gatewayVideoTransportMode;
        return this;
    }
    
    public Key[] getGatewaySdiStatus() {
        return this.gatewaySdiStatus;
    }
    
    public GatewayKeys setGatewaySdiStatus(Key[] gatewaySdiStatus) {
        this.gatewaySdiStatus = gatewaySdiStatus;
        return this;
    }
    
    /**
     * Returns gatewayIpStatus, the field written by setGatewayIpStatus, even though the getter
     * name contains Address.
     */
    public Key[] getGatewayIpAddressStatus() {
        return this.gatewayIpStatus;
    }
    
    /**
     * Writes the field read by getGatewayIpAddressStatus; no getter here carries the name
     * getGatewayIpStatus.
     */
    public GatewayKeys setGatewayIpStatus(Key[] gatewayIpStatus) {
        this.gatewayIpStatus = gatewayIpStatus;
        return this;
    }
    
    public Key[] getGatewayIpRedundancyStatus() {
        return this.gatewayIpRedundancyStatus;
    }
    
    public GatewayKeys setGatewayIpRedundancyStatus(Key[] gatewayIpRedundancyStatus) {
        this.gatewayIpRedundancyStatus = gatewayIpRedundancyStatus;
        return this;
    }
    
    /**
     * Per-entry status array, separate from the okStatus and errorStatus strings, which this class
     * never compares with it.
     */
    public Key[] getGatewayStatus() {
        return this.gatewayStatus;
    }
    
    public GatewayKeys setGatewayStatus(Key[] status) {
        this.gatewayStatus = status;
        return this;
    }
    
    public Key[] getGatewayActiveStreams() {
        return this.gatewayActiveStreams;
    }
    
    public GatewayKeys setGatewayActiveStreams(Key[] gatewayActiveStreams) {
        this.gatewayActiveStreams = gatewayActiveStreams;
        return this;
    }
    
    public Key[] getGatewayVideoFormat() {
        return this.gatewayVideoFormat;
    }
    
    public GatewayKeys setGatewayVideoFormat(Key[] gatewayVideoFormat) {
        this.gatewayVideoFormat = gatewayVideoFormat;
        return this;
    }
    
    /**
     * Returns only systemLastCommandStatus; a value set through setStatemLastCommandStatus does
     * not appear here.
     */
    public Key getSystemLastCommandStatus() {
        return this.systemLastCommandStatus;
    }
    
    public GatewayKeys setSystemLastCommandStatus(Key systemLastCommandStatus) {
        this.systemLastCommandStatus = systemLastCommandStatus;
        return this;
    }
    
    /**
     * Single card-wide Key, returned by reference like the rest.
     */
    public Key getSystemOutputErrorColorFill() {
        return this.systemOutputErrorColorFill;
    }
    
    public GatewayKeys setSystemOutputErrorColorFill(Key systemOutputErrorColorFill) {
        this.systemOutputErrorColorFill = systemOutputErrorColorFill;
        return this;
    }
    
    public Key[] getGatewayAudioEnable() {
        return this.gatewayAudioEnable;
    }
    
    /**
     * The parameter name is shortened, but the array goes into gatewayAudioEnable.
     */
    public GatewayKeys setGatewayAudioEnable(Key[] enable) {
        this.gatewayAudioEnable = enable;
        return this;
    }
    
    public Key[] getGatewayAudioEthInterface() {
        return this.gatewayAudioEthInterface;
    }
    
    /**
     * Stores into gatewayAudioEthInterface, separate from the video-side gatewayEthInterface.
     */
    public GatewayKeys setGatewayAudioEthInterface(Key[] ethInterface) {
        this.gatewayAudioEthInterface = ethInterface;
        return this;
    }
    
    public Key[] getGatewayAudioEthInterfaceRedundancy() {
        return this.gatewayAudioEthInterfaceRedundancy;
    }
    
    public GatewayKeys setGatewayAudioEthInterfaceRedundancy(Key[] gatewayAudioEthInterfaceRedundancy) {
        this.gatewayAudioEthInterfaceRedundancy = gatewayAudioEthInterfaceRedundancy;
        return this;
    }
    
    public Key[] getGatewayAudioIpAddress() {
        return this.gatewayAudioIpAddress;
    }
    
    /**
     * The audio address array is independent of gatewayIpAddress, so audio and video addresses are
     * set by separate calls.
     */
    public GatewayKeys setGatewayAudioIpAddress(Key[] ipAddress) {
        this.gatewayAudioIpAddress = ipAddress;
        return this;
    }
    
    public Key[] getGatewayAudioIpAddressRedundancy() {
        return this.gatewayAudioIpAddressRedundancy;
    }
    
    public GatewayKeys setGatewayAudioIpAddressRedundancy(Key[] gatewayAudioIpAddressRedundancy) {
        this.gatewayAudioIpAddressRedundancy = gatewayAudioIpAddressRedundancy;
        return this;
    }
    
    public Key[] getGatewayAudioIpPort() {
        return this.gatewayAudioIpPort;
    }
    
    /**
     * The parameter is named ipPort, but the value is stored in gatewayAudioIpPort.
     */
    public GatewayKeys setGatewayAudioIpPort(Key[] ipPort) {
        this.gatewayAudioIpPort = ipPort;
        return this;
    }
    
    public Key[] getGatewayAudioIpPortRedundancy() {
        return this.gatewayAudioIpPortRedundancy;
    }
    
    public GatewayKeys setGatewayAudioIpPortRedundancy(Key[] gatewayAudioIpPortRedundancy) {
        this.gatewayAudioIpPortRedundancy = gatewayAudioIpPortRedundancy;
        return this;
    }
    
    public Key[] getGatewayAudioIgmpAddress() {
        return this.gatewayAudioIgmpAddress;
    }
    
    public GatewayKeys setGatewayAudioIgmpAddress(Key[] gatewayAudioIgmpAddress) {
        this.gatewayAudioIgmpAddress = gatewayAudioIgmpAddress;
        return this;
    }
    
    public Key[] getGatewayAudioIgmpRedundancyAddress() {
        return this.gatewayAudioIgmpRedundancyAddress;
    }
    
    public GatewayKeys setGatewayAudioIgmpRedundancyAddress(Key[] gatewayAudioIgmpRedundancyAddress) {
        this.gatewayAudioIgmpRedundancyAddress = gatewayAudioIgmpRedundancyAddress;
        return this;
    }
    
    /**
     * Second writer of cardOptionStatusTico alongside setCardOptionStatusInfo; whichever of the
     * two runs last decides what getCardOptionStatusTico returns.
     */
    public GatewayKeys setCardOptionStatusTico(Key cardOptionStatusTico) {
        this.cardOptionStatusTico = cardOptionStatusTico;
        return this;
    }
    
    /**
     * Value array whose validity flags come from getGatewayAudioEth1LatencyValid declared earlier.
     */
    public Key[] getGatewayAudioEth1Latency() {
        return this.gatewayAudioEth1Latency;
    }
    
    public GatewayKeys setGatewayAudioEth1Latency(Key[] gatewayAudioEth1Latency) {
        this.gatewayAudioEth1Latency = gatewayAudioEth1Latency;
        return this;
    }
    
    public Key[] getGatewayAudioEth2Latency() {
        return this.gatewayAudioEth2Latency;
    }
    
    public GatewayKeys setGatewayAudioEth2Latency(Key[] gatewayAudioEth2Latency) {
        this.gatewayAudioEth2Latency = gatewayAudioEth2Latency;
        return this;
    }
    
    /**
     * One validity array that covers both gatewayOutputTimingLines and
     * gatewayOutputTimingNanoseconds.
     */
    public Key[] getGatewayOutputTimingLinesNanosecondsValid() {
        return this.gatewayOutputTimingLinesNanosecondsValid;
    }
    
    public GatewayKeys setGatewayOutputTimingLinesNanosecondsValid(Key[] gatewayOutputTimingLinesNanosecondsValid) {
        this.gatewayOutputTimingLinesNanosecondsValid = gatewayOutputTimingLinesNanosecondsValid;
        return this;
    }

    public String getOkStatus() {
        return this.okStatus;
    }

    /**
     * Returns void, unlike the Key setters, so it cannot sit inside a setter chain; for example
     * setRearType(k).setOkStatus(s) compiles only because setOkStatus comes last.
     */
    public void setOkStatus(String okStatus) {
        this.okStatus = okStatus;
    }

    public String getErrorStatus() {
        return this.errorStatus;
    }

    /**
     * Same void pattern as setOkStatus; the stored string is handed back unchanged by
     * getErrorStatus.
     */
    public void setErrorStatus(String errorStatus) {
        this.errorStatus = errorStatus;
    }

    /**
     * Returns the live list, so a caller that adds entries changes this object's state directly.
     */
    public List<AudioLinkStatus> getAudioLinkStatuses() {
        return this.audioLinkStatuses;
    }

    /**
     * Replaces the whole list reference; passing null makes getAudioLinkStatuses return null
     * afterward, which loses the non-null default set at construction.
     */
    public void setAudioLinkStatuses(List<AudioLinkStatus> audioLinkStatuses) {
        this.audioLinkStatuses = audioLinkStatuses;
    }

    public String getOperationModeRedundancyString() {
        return this.operationModeRedundancyString;
    }

    /**
     * Void setter; the value is stored and returned unchanged, and this class never compares it
     * with networkOperationMode.
     */
    public void setOperationModeRedundancyString(String operationModeRedundancyString) {
        this.operationModeRedundancyString = operationModeRedundancyString;
    }

    public String getOperationModeAggregationString() {
        return this.operationModeAggregationString;
    }

    /**
     * Stored beside the redundancy string, and nothing here checks that the two differ.
     */
    public void setOperationModeAggregationString(String operationModeAggregationString) {
        this.operationModeAggregationString = operationModeAggregationString;
    }

    /**
     * Returns the initial value if no one has called the setter, and never returns null unless
     * null was set explicitly.
     */
    public String getSkewWarningMessage() {
        return this.skewWarningMessage;
    }

    /**
     * Accepts any string, including null, which would then replace the non-null default.
     */
    public void setSkewWarningMessage(String skewWarningMessage) {
        this.skewWarningMessage = skewWarningMessage;
    }
    
    public Key[] getInputStreamType() {
        return this.inputStreamType;
    }
    
    /**
     * Chaining setter like the other Key[] setters; the array is shared with the caller, not
     * copied.
     */
    public GatewayKeys setInputStreamType(Key[] inputStreamType) {
        this.inputStreamType = inputStreamType;
        return this;
    }
    
    public Key[] getOutputStreamType() {
        return this.outputStreamType;
    }
    
    public GatewayKeys setOutputStreamType(Key[] outputStreamType) {
        this.outputStreamType = outputStreamType;
        return this;
    }
    
    /**
     * Returns whatever string was last set, or null; nothing in this class compares it with the
     * stream-type arrays.
     */
    public String getOffStreamTypeValue() {
        return this.offStreamTypeValue;
    }
    
    /**
     * Void setter, so it must come at the end of any chain built from the Key setters.
     */
    public void setOffStreamTypeValue(String offStreamTypeValue) {
        this.offStreamTypeValue = offStreamTypeValue;
    }
    
    /**
     * The only string setter that returns this, so it can be chained with the Key setters.
     */
    public GatewayKeys setAvailableGateways(String availableGateways) {
        this.availableGateways = availableGateways;
        return this;
    }
    
    /**
     * Returns the string given to setAvailableGateways, or null if that setter was never called.
     */
    public String getAvailableGateways() {
        return this.availableGateways;
    }
    
}
