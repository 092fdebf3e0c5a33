/*
 * Abstract Swing panel that shows a column of gateway rows (GatewayEntry objects) and keeps them
 * in step with card parameters. A subclass fills entries, optionally sets availableGatewayKey, and
 * then calls registerInterests, which binds the rear-type key and the availability key to one
 * shared ProxyValueHandler. When a rear value arrives, rearId is set and the column is rebuilt.
 * Each row is named from either the KMX id list or the GatewayId names. Availability maps switch
 * rows between their cells and a disabled label, and every other key is handed to
 * handleCardMessage.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessor;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.util.Map;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public abstract class GatewayBaseUI extends JPanel {

    private static final Logger log = Logger.getLogger(GatewayBaseUI.class); 
    private static final long serialVersionUID = 1L;
    
    protected MTGenericPanelInterface owner;
    
    protected ProxyProcessor rearHandler;
    protected final Key REAR_ID;
    /**
     * Stays null until the first rear value arrives, and reloadGateways reads it to choose the id
     * list.
     */
    protected String rearId;

    protected JPanel entryPanel;            // displays the gateway entries
    /**
     * Slots may stay null and every loop skips them; slot i is paired with gateway id i and with
     * availability map key i.
     */
    protected GatewayEntry entries[] = new GatewayEntry[IpGatewayConstants.NUMBER_OF_GATEWAYS];
    /**
     * Holds the parameter key name, not the map itself; when it is null, registerInterests makes
     * no availability binding.
     */
    protected String availableGatewayKey;   // map containing the available gateways (among 18)
    
    /**
     * Binds nothing here; registerInterests reads availableGatewayKey as it is at call time, so
     * set the key before calling it.
     */
    public GatewayBaseUI(MTGenericPanelInterface owner, Key rearTypeKey){
        this.owner = owner;
        this.REAR_ID = rearTypeKey;
        entryPanel = new JPanel();
    }
    

    protected void registerInterests(){
        ProxyValueHandler proxyProcessor = new ProxyValueHandler();
        rearHandler = new GenericProxyProcessor(REAR_ID.name(), proxyProcessor);
        this.owner.bindItem(rearHandler, REAR_ID.name(), null);
        if (availableGatewayKey != null){
            ProxyProcessor pp = new GenericProxyProcessor(availableGatewayKey, proxyProcessor);
            this.owner.bindItem(pp, availableGatewayKey, null);
        }
    }
    
    protected void reloadGateways(){
        //need to know if the rear is KMX because the number of gateways is different
        String[] gatewayIds = IpGatewayConstants.isKMXRear(rearId) ? 
                  IpGatewayConstants.KMX_IDS.clone() : GatewayId.getNames().toArray(new String[GatewayId.getNames().size()]);
        // Each row first drops its disabled label, which also rebuilds its cells, and has
        // DIRECTION and FORMAT re-enabled before it is re-added.
        for(GatewayEntry entry : entries){
            if (entry != null){
                entry.setDisabledMessage(null);
                entry.setCellEnable(CellType.DIRECTION, true); 
                entry.setCellEnable(CellType.FORMAT, true); 
            }
        }
        entryPanel.removeAll();
        // The grid has one row per id, but pos counts only non-null entries, so rows pack upward;
        // with slot 2 null, slot 3 lands in row 2 and the last row stays empty.
        int rows = gatewayIds.length;
        entryPanel.setLayout(new MTGridLayout(rows, 1));
        int pos = 0;
        for(int i=0; i<gatewayIds.length; i++) {
            if (entries[i] != null){
                entries[i].setGatewayId(gatewayIds[i]); 
                entryPanel.add(entries[i], new MTGridLayoutConstraint(pos, 0, 1, 1));
                pos++;
            }
        }
        entryPanel.revalidate();
        entryPanel.repaint();
    }
    
    /**
     * Updates the disabled message for unsupported gateways (among the 18).
     * @param gateways the map containing the info on which gateway is available
     */
    @SuppressWarnings("unchecked")
    private void updateAvailableGateways(Map<Integer, Boolean> gateways){
        // Map keys are read as gateway indices 0..size-1. Indices past the entries array and
        // null slots are ignored.
        for(int i=0; i<gateways.size(); i++) {
            if (i < entries.length && entries[i] != null)
                entries[i].setAvailableGateway(gateways.get(i), null);
        }
    }
    
    /**
     * Receives every value whose key is neither the rear key nor availableGatewayKey.
     */
    protected abstract void handleCardMessage(String keyName, Object newValue);
    
    
     //======================================================================================================================
     // inner classes
    //======================================================================================================================
    public final class ProxyValueHandler implements ProxyProcessorListener{

        @Override
        public void newInfo(String keyName, Object newValue) {}

        @Override
        public void newVal(String key, Object val) {
            // The column is rebuilt on the rear value, and afterwards rearHandler is passed to
            // removeParameterListener.
            if (key.equals(REAR_ID.name())){
                rearId = val.toString();
                reloadGateways(); 
                owner.removeParameterListener(rearHandler);
            }
            else if (availableGatewayKey != null && key.equals(availableGatewayKey)){
                // A non-Map value fails the cast, and a map missing an Integer index yields null,
                // which fails unboxing; both are caught and logged here, and rows already updated
                // keep their new state.
                try {
                    updateAvailableGateways((Map<Integer, Boolean>)val);
                }catch(Exception e){
                    log.error("[newVal] content of message \""+availableGatewayKey+"\" does not match expected format", e);
                }
            }
            else {
                handleCardMessage(key, val);
            }
        }
    }
}
