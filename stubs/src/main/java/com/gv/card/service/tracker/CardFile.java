// Stand-in of the card: its parameters, read from a text file of key=value lines.
package com.gv.card.service.tracker;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class CardFile {

	private CardFile() {
	}

	/** Reads every key=value line; blank lines and lines starting with # are skipped. */
	public static RuntimeMessage load(Path file) throws IOException {
		RuntimeMessage message = new RuntimeMessage();
		for (String line : Files.readAllLines(file)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				addLine(message, line);
			}
		}
		return message;
	}

	/** Adds one key=value line to the message. */
	public static void addLine(RuntimeMessage message, String line) {
		int equals = line.indexOf('=');
		message.addParameter(line.substring(0, equals).trim(), parseValue(line.substring(equals + 1).trim()));
	}

	/**
	 * true/false is a Boolean, an integer an Integer, [a,b,c,d] a list of octets 0-255 held as bytes,
	 * slider(min,max) a slider description, "text" in double quotes a String (such as "50"), anything
	 * else a String.
	 */
	public static Object parseValue(String text) {
		if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
			return text.substring(1, text.length() - 1);
		}
		if (text.equals("true") || text.equals("false")) {
			return Boolean.valueOf(text);
		}
		if (text.matches("-?\\d+")) {
			return Integer.valueOf(text);
		}
		if (text.matches("\\[[\\d, ]*\\]")) {
			List<Byte> octets = new ArrayList<>();
			for (String octet : text.substring(1, text.length() - 1).split(",")) {
				octets.add((byte) Integer.parseInt(octet.trim()));
			}
			return octets;
		}
		if (text.matches("slider\\(-?\\d+, *-?\\d+\\)")) {
			String[] range = text.substring(7, text.length() - 1).split(",");
			return new MTParameter(new MTSliderInfo(Integer.parseInt(range[0].trim()), Integer.parseInt(range[1].trim())), 0);
		}
		return text;
	}
}
