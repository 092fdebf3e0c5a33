// Stand-in of the client panel library: its fonts.
package com.miranda.icontrol.beans;

import java.awt.Font;

public final class MTBeanConstants {
	public static final Font fnt10 = new Font(Font.DIALOG, Font.PLAIN, 10);
}
