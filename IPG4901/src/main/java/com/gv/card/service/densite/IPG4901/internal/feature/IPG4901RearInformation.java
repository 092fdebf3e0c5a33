/*
 * Holds a rear type name and hands it back unchanged through getName, as the rear information
 * passed to the node card listener.
 */
package com.gv.card.service.densite.IPG4901.internal.feature;

import com.gv.card.service.topology.api.card.GvNodeCardRearInformation;

public class IPG4901RearInformation implements GvNodeCardRearInformation
{
	
	private String name;
	
	public IPG4901RearInformation(String name)
	{
		this.name = name;
	}

	
	@Override
	public String getName()
	{
		return name;
	}

}
