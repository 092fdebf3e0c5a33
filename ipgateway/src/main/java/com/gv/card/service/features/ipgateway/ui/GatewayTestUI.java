/*
 * Builds a test panel for the IP gateways, with one header row above an entry panel and one
 * GatewayEntry per gateway. Each entry is made from an ordered set of cells: name, direction, the
 * optional stream address and port, and the test pattern, each bound to that gateway's keys. The
 * three constructors chain, defaulting to showing the streams and to no availability key. Every
 * card message that reaches handleCardMessage is only logged as an error.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayBaseUI;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * This class is used as test ui for ip gateways
 *
 */
public class GatewayTestUI extends GatewayBaseUI {
	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(GatewayTestUI.class);

	/**
	 * Shows the stream columns and, through the next constructor, passes no availability key.
	 */
	public GatewayTestUI(MTGenericPanelInterface owner, Key rearTypeKey, Key operationModeKey, Key[] nameKey, Key[] directionKey, Key[] streamAddress1Key,
			Key[] streamPort1Key, Key[] streamAddress2Key, Key[] streamPort2Key, Key[] testPatternKey) {
		this(owner, rearTypeKey, operationModeKey, nameKey, directionKey, streamAddress1Key,
				streamPort1Key, streamAddress2Key, streamPort2Key, testPatternKey, true);
	}
	
	public GatewayTestUI(MTGenericPanelInterface owner, Key rearTypeKey, Key operationModeKey, Key[] nameKey, Key[] directionKey, Key[] streamAddress1Key,
			Key[] streamPort1Key, Key[] streamAddress2Key, Key[] streamPort2Key, Key[] testPatternKey, boolean showStreams) {
		this(owner, rearTypeKey, operationModeKey, nameKey, directionKey, streamAddress1Key,
				streamPort1Key, streamAddress2Key, streamPort2Key, testPatternKey, showStreams, null);
	}
	
	/**
	 * Each Key array is indexed by gateway from 0 to NUMBER_OF_GATEWAYS - 1, so it needs at least
	 * that many entries. The stream arrays are read only when showStreams is true.
	 */
	public GatewayTestUI(MTGenericPanelInterface owner, Key rearTypeKey, Key operationModeKey, Key[] nameKey, Key[] directionKey, Key[] streamAddress1Key,
			Key[] streamPort1Key, Key[] streamAddress2Key, Key[] streamPort2Key, Key[] testPatternKey, boolean showStreams, String gatewayAvailbility) {

		super(owner, rearTypeKey);
		
		this.availableGatewayKey = gatewayAvailbility;

		registerInterests();

		final int NAME_WIDTH 		= 50;
		final int DIRECTION_WIDTH 	= 20;
		final int ADDRESS_WIDTH 	= 50;
		final int PORT_WIDTH 		= 20;
		final int TEST_WIDTH 		= 60;

		int totalWidth;
		
		// With streams the column units add up to 50+20+50+20+60 = 200, and without them to
		// 50+20+60 = 130. The grid's column count is this total, so the cells fill the width
		// exactly.
		if(showStreams)
		{
			totalWidth = NAME_WIDTH + DIRECTION_WIDTH + ADDRESS_WIDTH + PORT_WIDTH + TEST_WIDTH;
		}
		else
		{
			totalWidth = NAME_WIDTH + DIRECTION_WIDTH + TEST_WIDTH;
		}
		
		// The grid has 37 rows: row 0 holds the headers and rows 1 to 36 hold the entry panel.
		setLayout(new MTGridLayout(37,totalWidth));

		//add entries panel below the header row
		add(entryPanel, new MTGridLayoutConstraint(1,0,36, totalWidth));


		for (int i = 0 ; i < IpGatewayConstants.NUMBER_OF_GATEWAYS ; i++)
		{
			//initialize cells
			LinkedHashMap<CellType, GatewayCell> cells = new LinkedHashMap<CellType, GatewayCell>();
			// The LinkedHashMap keeps insertion order, which is the left-to-right column order
			// used for the headers. The name cell takes a null first key and the name key second.
			cells.put(CellType.NAME, 				new GatewayCell(owner, CellType.NAME, 				new Key[]{null, nameKey[i]}, 							NAME_WIDTH, 	false));
			cells.put(CellType.DIRECTION, 			new GatewayCell(owner, CellType.DIRECTION,			new Key[]{directionKey[i]}, 							DIRECTION_WIDTH, false));
			if(showStreams)
			{
				cells.put(CellType.STREAM_ADDRESS, 		new GatewayCell(owner, CellType.STREAM_ADDRESS, 	new Key[]{streamAddress1Key[i], streamAddress2Key[i]}, 	ADDRESS_WIDTH, 	false));
				cells.put(CellType.STREAM_PORT, 		new GatewayCell(owner, CellType.STREAM_PORT,		new Key[]{streamPort1Key[i], streamPort2Key[i]} , 		PORT_WIDTH, 	false));
			}
			cells.put(CellType.TEST, new GatewayCell(owner, CellType.TEST,							new Key[]{testPatternKey[i]}, 		TEST_WIDTH));

			entries[i] = new GatewayEntry(owner, operationModeKey, null, null, null, cells);

			//mark the gateway as available
			entries[i].setAvailableGateway(true, GatewayId.getLabelForId(i) + ": Gateway not available");

			// Headers come from the first gateway's cells only, since every gateway gets the same
			// column set. With streams, the headers start at NAME 0, DIRECTION 50, STREAM_ADDRESS
			// 70, STREAM_PORT 120 and TEST 140; without streams, TEST starts at 70.
			if(i==0){
				//add headers
				int colPos = 0;
				for (GatewayCell c : cells.values()) {
					add(c.getHeaderLabel(), new MTGridLayoutConstraint(0,colPos, 1 , c.getCellWidth()));
					colPos +=c.getCellWidth();
				}
			}
			
			
		}
	}
	
	@Override
	protected void handleCardMessage(final String key, final Object value) {
		// Every message is logged as an error, whatever its key or value.
		log.error("Could not find key");
	}


}
