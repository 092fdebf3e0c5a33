/*
 * Builds one gateway row: a JPanel that lays out an ordered map of typed GatewayCells from left to
 * right, or a single disabled-message label in their place. Status keys passed to the constructor
 * and setters are bound through the owner to one ProxyValueHandler. Stream-type, ETH2 and
 * operation-mode values update flags and rebuild the row through reloadCells, while integer status
 * values recolor the video-format and stream cells. Cell edits reach checkForChanges, which fires
 * an "edited" property when the row's combined flag flips. save gathers every cell's data into one
 * map and sends it as a single GATEWAY_DATA SET request.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.util.StreamingStates;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

public class GatewayEntry extends JPanel{
    
    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(GatewayEntry.class);
    
    private MTGenericPanelInterface owner;
    private ProxyValueHandler proxyValueHandler;
    /**
     * Recomputed by checkForChanges as the OR of every cell's isEdited flag.
     */
    private boolean edited;             // has one of the cells' values been edited?
    /**
     * Starts as an empty string so the equals calls in reloadCells work before any operation-mode
     * value arrives.
     */
    private String currentNetworkOperationMode = "";

    private JLabel disabledLabel;
    /**
     * Default label text; setAvailableGateway replaces it with any non-empty text it is given, and
     * the new text is kept for later calls.
     */
    private String disabledText = "Gateway not available";
    
    private final Key operationMode;
    private final Key sdiStatus;
    private final Key videoEth1StreamStatus;
    private final Key videoEth2StreamStatus;
    /**
     * Null when the shorter constructor is used; stream-cell indices 2 and 3 are then never
     * matched.
     */
    private final Key audioEth1StreamStatus;
    private final Key audioEth2StreamStatus;
    private Key streamTypeKey;
    /**
     * Compared with incoming stream-type strings; while it is null, isStreamTypeOff stays false.
     */
    private String offStreamTypeValue;

    /**
     * Insertion order is column order: reloadCells places cells from left to right in this order.
     */
    private LinkedHashMap<CellType, GatewayCell> cells;
    private String operationModeRedundancyString;
    private String operationModeAggregationString;
    private Key networkEth2EnabledKey;
    /**
     * False until the ETH2 key delivers a Boolean; while false, ACTIVE_STREAMS is hidden and
     * second address/port components stay undisplayed.
     */
    private boolean eth2Enabled;
    private boolean isStreamTypeOff;

    public GatewayEntry(MTGenericPanelInterface owner, Key operationModeKey, Key sdiStatusKey, Key videoEth1StreamStatus, Key videoEth2StreamStatus, 
                        LinkedHashMap<CellType, GatewayCell> cells){
        // Passes null audio keys, so registerInterests binds only the operation-mode, SDI and
        // video status keys.
        this(owner, operationModeKey, sdiStatusKey, videoEth1StreamStatus, videoEth2StreamStatus, null, null, cells);
    }
    
    public GatewayEntry(MTGenericPanelInterface owner, Key operationModeKey, Key sdiStatusKey, Key videoEth1StreamStatus, Key videoEth2StreamStatus, 
                            Key audioEth1StreamStatus, Key audioEth2StreamStatus, LinkedHashMap<CellType, GatewayCell> cells){
        super();
        this.owner = owner;
        this.cells = cells;
        this.edited = false;
        this.disabledLabel = new JLabel();

        this.proxyValueHandler = new ProxyValueHandler();
        this.operationMode = operationModeKey;
        this.sdiStatus = sdiStatusKey;
        this.videoEth1StreamStatus = videoEth1StreamStatus;
        this.videoEth2StreamStatus = videoEth2StreamStatus;
        this.audioEth1StreamStatus = audioEth1StreamStatus;
        this.audioEth2StreamStatus = audioEth2StreamStatus;
        
        // The bevel colors are derived from the look-and-feel Panel.background color, one step
        // brighter and two steps darker.
        this.disabledLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, UIManager.getColor("Panel.background").brighter(), 
                                        UIManager.getColor("Panel.background").darker().darker()));
        this.disabledLabel.setHorizontalAlignment(JLabel.CENTER);
        this.disabledLabel.setFont(disabledLabel.getFont().deriveFont(Font.BOLD));
            
        // ENABLE cells are left out, so their edits never change the row's edited flag through
        // this listener.
        for(GatewayCell c : cells.values()){
            if (!CellType.ENABLE.equals(c.getCellType())){
                c.addPropertyChangeListener("isEdited", new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        checkForChanges();
                    }
                });
            }
        }
        GatewayCell cell = cells.get(CellType.DIRECTION);
        if (cell != null){
            ((JComboBox<?>) cell.getCellComponent(0)).addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {
                    GatewayCell igmpAddressCell = cells.get(CellType.IGMP_ADDRESS);
                    DirectionWithIcon componentValue = (DirectionWithIcon) ((JComboBox<?>)e.getSource()).getSelectedItem();
                    if(igmpAddressCell != null) {
                        if (igmpAddressCell.getCellComponent(0) != null) {
                            igmpAddressCell.getCellComponent(0).setEnabled(componentValue.equals(DirectionWithIcon.IP_TO_SDI));
                            if (igmpAddressCell.getValue(0) != null && componentValue.equals(DirectionWithIcon.IP_TO_SDI)) {
                                String multiCastAddress = ((List<Byte>)igmpAddressCell.getValue(0)).stream()
                                                            .map(b -> String.valueOf(Byte.toUnsignedInt(b))).collect(Collectors.joining("."));
                                igmpAddressCell.setComponentValue(0, multiCastAddress);
                            } else if(componentValue.equals(DirectionWithIcon.SDI_TO_IP)) {
                                igmpAddressCell.setComponentValue(0, "-");
                            }
                        }
                        if (igmpAddressCell.getCellComponent(2) != null) {
                            igmpAddressCell.getCellComponent(2).setEnabled(componentValue.equals(DirectionWithIcon.IP_TO_SDI));
                            if (igmpAddressCell.getValue(2) != null && componentValue.equals(DirectionWithIcon.IP_TO_SDI)) {
                                String multiCastAddress = ((List<Byte>)igmpAddressCell.getValue(2)).stream()
                                                            .map(b -> String.valueOf(Byte.toUnsignedInt(b))).collect(Collectors.joining("."));
                                igmpAddressCell.setComponentValue(2, multiCastAddress);
                            } else if(componentValue.equals(DirectionWithIcon.SDI_TO_IP)) {
                                igmpAddressCell.setComponentValue(2, "-");
                            }
                        }
                        if (igmpAddressCell.getCellComponent(1) != null) {
                            igmpAddressCell.getCellComponent(1).setEnabled(componentValue.equals(DirectionWithIcon.IP_TO_SDI));
                            if (igmpAddressCell.getValue(1) != null && componentValue.equals(DirectionWithIcon.IP_TO_SDI)) {
                                String multiCastAddress = ((List<Byte>)igmpAddressCell.getValue(1)).stream()
                                                            .map(b -> String.valueOf(Byte.toUnsignedInt(b))).collect(Collectors.joining("."));
                                igmpAddressCell.setComponentValue(1, multiCastAddress);
                            } else if(componentValue.equals(DirectionWithIcon.SDI_TO_IP)) {
                                igmpAddressCell.setComponentValue(1, "-");
                            }
                        }
                        if (igmpAddressCell.getCellComponent(3) != null) {
                            igmpAddressCell.getCellComponent(3).setEnabled(componentValue.equals(DirectionWithIcon.IP_TO_SDI));
                            if (igmpAddressCell.getValue(3) != null && componentValue.equals(DirectionWithIcon.IP_TO_SDI)) {
                                String multiCastAddress = ((List<Byte>)igmpAddressCell.getValue(3)).stream()
                                                            .map(b -> String.valueOf(Byte.toUnsignedInt(b))).collect(Collectors.joining("."));
                                igmpAddressCell.setComponentValue(3, multiCastAddress);
                            } else if(componentValue.equals(DirectionWithIcon.SDI_TO_IP)) {
                                igmpAddressCell.setComponentValue(3, "-");
                            }
                        }
                    }
                    // Marks component 0 as edited when the selection differs from the stored value
                    // mapped through toEnum; when no value is stored, the flag is left unchanged.
                    if (cell.getValue(0) != null) {
                        cell.setEdited(0, !componentValue.equals(DirectionWithIcon.toEnum(cell.getValue(0).toString())));
                        checkForChanges();
                    }
                }
            });
        }
        
        // Bindings are made last, after the handler and the cell listeners exist.
        registerInterests();
    }
    
    /**
     * Each call with a non-null key adds another binding to the shared handler; a null key only
     * clears the field, so the handler stops matching it.
     */
    public void setNetworkEth2EnabledKey(Key key) {
        this.networkEth2EnabledKey = key;
        if (this.networkEth2EnabledKey != null){
            GenericProxyProcessor pp = new GenericProxyProcessor(networkEth2EnabledKey.name(), proxyValueHandler);
            this.owner.bindItem(pp, networkEth2EnabledKey.name(), null);
        }
    }
    
    /**
     * Only read when reloadCells runs, so the row changes on its next rebuild.
     */
    public void setOperationModeRedundancyString(String operationModeRedundancyString) {
        this.operationModeRedundancyString = operationModeRedundancyString;
    }
    
    public void setOperationModeAggregationString(String operationModeAggregationString) {
        this.operationModeAggregationString = operationModeAggregationString;
    }
    
    public GatewayCell getCell(CellType type){
        return cells.get(type);
    }

    public boolean isEdited(){
        return edited;
    }

    /**
     * Cells that are not editable are left untouched.
     */
    public void setCellEnable(CellType type, boolean status) {
        GatewayCell cell = cells.get(type);
        if (cell != null && cell.isEditable()){    
            for(JComponent component : cell.getCellComponents()){
                component.setEnabled(status);
            }
        }
    }
    
    /**
     * Writes the id into component 0 of the NAME cell; rows without a NAME cell ignore it.
     */
    public void setGatewayId(String id){
        GatewayCell cell = cells.get(CellType.NAME);
        if (cell != null)
            cell.setComponentValue(0, id);
    }
     
    /**
     * Null or empty text shows the cells, and anything else shows only the label; the stored
     * default disabledText is not changed.
     */
    public void setDisabledMessage(String disabledText){
        this.disabledLabel.setText(disabledText);
        reloadCells();
    }

    public void setStreamTypeKey(Key streamTypeKey) {
        this.streamTypeKey = streamTypeKey;
        if (streamTypeKey != null){
            GenericProxyProcessor pp = new GenericProxyProcessor(streamTypeKey.name(), proxyValueHandler);
            this.owner.bindItem(pp, streamTypeKey.name(), null);
        }
    }

    /**
     * The boolean chooses between an empty label (cells shown) and the remembered disabledText.
     */
    public void setAvailableGateway(boolean availableGateway, String disabledText){
        if (disabledText != null && !disabledText.equals(""))
            this.disabledText = disabledText;
        if (availableGateway){
            disabledLabel.setText("");
        }
        else {
            disabledLabel.setText(this.disabledText);
        }
        reloadCells();
    }
    
    public void setStreamTypeOffvalue(String str){
        this.offStreamTypeValue = str;
    }

    /**
     * Each non-null key gets its own GenericProxyProcessor, and all of them feed the shared
     * proxyValueHandler.
     */
    private void registerInterests(){
        if (operationMode != null){
            GenericProxyProcessor pp = new GenericProxyProcessor(operationMode.name(), proxyValueHandler);
            this.owner.bindItem(pp, operationMode.name(), null);
        }
        if (sdiStatus != null){
            GenericProxyProcessor pp = new GenericProxyProcessor(sdiStatus.name(), proxyValueHandler);
            this.owner.bindItem(pp, sdiStatus.name(), null);
        }
        if (videoEth1StreamStatus != null){
            GenericProxyProcessor pp = new GenericProxyProcessor(videoEth1StreamStatus.name(), proxyValueHandler);
            this.owner.bindItem(pp, videoEth1StreamStatus.name(), null);
        } 
        if (videoEth2StreamStatus != null){
            GenericProxyProcessor pp = new GenericProxyProcessor(videoEth2StreamStatus.name(), proxyValueHandler);
            this.owner.bindItem(pp, videoEth2StreamStatus.name(), null);
        } 
        if (audioEth1StreamStatus != null) {
            GenericProxyProcessor pp = new GenericProxyProcessor(audioEth1StreamStatus.name(), proxyValueHandler);
            this.owner.bindItem(pp, audioEth1StreamStatus.name(), null);
        }
        if (audioEth2StreamStatus != null) {
            GenericProxyProcessor pp = new GenericProxyProcessor(audioEth2StreamStatus.name(), proxyValueHandler);
            this.owner.bindItem(pp, audioEth2StreamStatus.name(), null);
        }
    }

    /**
     * Computes the relevant color for a set of states.
     * @param status the received StreamingStates
     * @return the correct color
     */
    private Color getStreamingStateColor(int status){
    	// Checks run in priority order: INACTIVE gives null, then INPUT_OK wins over INPUT_ERRORS,
    	// which wins over OUTPUT_ERRORS. A state with none of these also gives null, which Swing
    	// treats as inheriting the parent's background.
    	Color color = null;
    	boolean inactive = StreamingStates.hasStates(status, StreamingStates.INACTIVE);
    	if(!inactive){
    		if(StreamingStates.hasStates(status, StreamingStates.INPUT_OK)){
    			color = ColorUtil.NORMAL;
    		}
    		else if (StreamingStates.hasStates(status, StreamingStates.INPUT_ERRORS)){
    			color = ColorUtil.CRITICAL;
    		}
    		else if (StreamingStates.hasStates(status, StreamingStates.OUTPUT_ERRORS)){
    			color = ColorUtil.MAJOR;
    		}
    	}
    	return color;
    }
    
    private void checkForChanges(){
        boolean oldValue = edited;
        // Includes every cell, ENABLE as well, and fires only when the combined value changes, so
        // repeated edits to the same cell fire once.
        boolean newValue = cells.values().stream().map(GatewayCell::isEdited).anyMatch(c -> c);
        if (oldValue == newValue)
            return;
        edited = newValue;
        firePropertyChange("edited", oldValue, newValue);
    }
    
    public void save() throws RemoteException{
        Map<String, Object> data = new HashMap<>();
        for(GatewayCell c : cells.values()){
            // When two cells return the same key, the later cell in column order wins.
            data.putAll(c.getDataToSave());
        }
        if (!data.isEmpty()){
            // A RemoteException propagates from here, so checkForChanges is then skipped.
            owner.getProxy().setParameter(IpGatewayConstants.GATEWAY_DATA.name(), "SET", data);
        }
        checkForChanges();
    }
    
    public void restore(){
        for(GatewayCell c : cells.values()){
            c.restore();
        }
    }
    
    public void reloadCells(){
        int colPos = 0;
        // The grid is always as wide as the sum of all cell widths, even when ACTIVE_STREAMS is
        // skipped. With NAME 2, ACTIVE_STREAMS 1 and STREAM_ADDRESS 3, the width is 6, and a
        // skipped ACTIVE_STREAMS leaves column 5 empty.
        int width = cells.values().stream().mapToInt(GatewayCell::getCellWidth).sum();
        removeAll();
        
        if (disabledLabel.getText() != null && !disabledLabel.getText().equals("")){
           setLayout(new MTGridLayout(1, width));
           // The label spans the full width when ETH2 is enabled outside aggregation mode or no
           // ACTIVE_STREAMS cell exists; otherwise its span is shortened by that cell's width, so
           // 6 becomes 5 in the example above.
           if ((eth2Enabled && !currentNetworkOperationMode.equals(operationModeAggregationString)) || cells.get(CellType.ACTIVE_STREAMS) == null){
               add(disabledLabel, new MTGridLayoutConstraint(0,0, 1, width));
           } else {
               add(disabledLabel, new MTGridLayoutConstraint(0,0, 1, width - cells.get(CellType.ACTIVE_STREAMS).getCellWidth()));
           }
        }
        else{
            setLayout(new MTGridLayout(1, width));
            for(GatewayCell c : cells.values()){
                // ACTIVE_STREAMS appears only when ETH2 is enabled and the mode is not
                // aggregation.
                if (c.getCellType().equals(CellType.ACTIVE_STREAMS) && (!eth2Enabled || currentNetworkOperationMode.equals(operationModeAggregationString)))
                    continue;
                if(c.getCellType().equals(CellType.ETH_PORT)
                        && c.isEditable()){
                    for(JComponent component : c.getCellComponents()){
                        // Editable ETH_PORT components are enabled only with ETH2 on in
                        // aggregation mode.
                        component.setEnabled(eth2Enabled && currentNetworkOperationMode.equals(operationModeAggregationString));
                    }
                }
                if(c.getCellType().equals(CellType.STREAM_ADDRESS) || 
                   c.getCellType().equals(CellType.STREAM_PORT) ||
                   c.getCellType().equals(CellType.IGMP_ADDRESS) ||
                   c.getCellType().equals(CellType.ETH_PORT)){
                    // Components 1 and 3 hold the second-port values and are shown only with ETH2
                    // on in redundancy mode; index 3 exists only on cells with more than two
                    // components.
                    c.setDisplayed(1, eth2Enabled && currentNetworkOperationMode.equals(operationModeRedundancyString));
                    if(c.cellComponents.length > 2) {
                    	c.setDisplayed(3, eth2Enabled && currentNetworkOperationMode.equals(operationModeRedundancyString));
                    }
                } else if(c.getCellType().equals(CellType.NAME)){
                    c.setDisplayed(1, true);
                } else if (c.getCellType().equals(CellType.ENABLE)) {
                    // The ENABLE cell becomes read-only while the stream type equals the off
                    // value.
                    c.setEditable(!isStreamTypeOff);
                }
                // Component 0 is always shown, and display applies the flags set above before the
                // cell is placed at colPos.
                c.setDisplayed(0, true);
                c.display();
                add(c, new MTGridLayoutConstraint(0, colPos, 1, c.getCellWidth()));
                colPos += c.getCellWidth();
            }
        }
        revalidate();
        repaint();
    }
    
    //======================================================================================================================
    // inner classes
    //======================================================================================================================
   private final class ProxyValueHandler implements ProxyProcessorListener{

       @Override
       public void newInfo(String keyName, Object newValue) {}

       @Override
       public void newVal(String keyName, Object newValue) {
           // The checks are chained, so each key is handled once. The value must be a String here
           // and a Boolean for the ETH2 key.
           if (streamTypeKey != null && keyName.equals(streamTypeKey.name())){
               isStreamTypeOff = ((String)newValue).equals(offStreamTypeValue);
               reloadCells();
           }
           else if (networkEth2EnabledKey != null && keyName.equals(networkEth2EnabledKey.name())) {
        	   eth2Enabled = (Boolean)newValue;
               reloadCells();
           }
           else if (operationMode != null && keyName.equals(operationMode.name())) {
               // Any object is accepted and stored via toString, then compared with the redundancy
               // and aggregation strings in reloadCells.
               currentNetworkOperationMode = newValue.toString();
               reloadCells();
           } else if (sdiStatus != null && keyName.equals(sdiStatus.name())){
           	GatewayCell cell = cells.get(CellType.VIDEO_FORMAT);
        	if (cell != null){
        		// The value must be an Integer of StreamingStates bits; it colors the VIDEO_FORMAT
        		// cell.
        		cell.setBackground(getStreamingStateColor((int)newValue));
        	}
        } else {
           // Maps the status key to a component index in the STREAM_ADDRESS and STREAM_PORT cells:
           // 0 is video ETH1, 1 is video ETH2, 2 is audio ETH1, and 3 is audio ETH2.
           int streamCellIndex = -1;
           if (videoEth1StreamStatus != null && keyName.equals(videoEth1StreamStatus.name())){
               streamCellIndex = 0;
           } else if (videoEth2StreamStatus != null && keyName.equals(videoEth2StreamStatus.name())){
               streamCellIndex = 1;
           } else if (audioEth1StreamStatus != null && keyName.equals(audioEth1StreamStatus.name())){
               streamCellIndex = 2;
           }else if (audioEth2StreamStatus != null && keyName.equals(audioEth2StreamStatus.name())){
               streamCellIndex = 3;
           }
               
           if (streamCellIndex != -1){
           	// Requires STREAM_ADDRESS and STREAM_PORT cells whose components at that index are
           	// JTextFields.
           	JTextField streamAddressCell = (JTextField) cells.get(CellType.STREAM_ADDRESS).getCellComponent(streamCellIndex);
        	JTextField streamPortCell = (JTextField) cells.get(CellType.STREAM_PORT).getCellComponent(streamCellIndex);
        	if (streamAddressCell != null){
        		streamAddressCell.setBackground(getStreamingStateColor((int)newValue));
        	}
        	if (streamPortCell != null){
        		streamPortCell.setBackground(getStreamingStateColor((int)newValue));
        	}
           }
           else {
               // Keys that match no binding are only logged at info level.
               if (log.isInfoEnabled())
                   log.info("newVal - Failed: " + keyName + " = " + newValue);
           }
        }
      }
   }
}
