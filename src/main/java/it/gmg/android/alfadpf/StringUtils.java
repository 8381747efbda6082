/*
 * Static helpers for building strings, parsing hex and mapping small integer codes to values or
 * names and back. The code maps are separate switch tables. The builder helpers write into a
 * caller's StringBuilder, and that builder keeps the appended text after the call.
 */
package it.gmg.android.alfadpf;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StringUtils {
	/**
	 * Maps 1 to 0 and 2 through 9 to 1, 2, 4 and so on up to 128, one bit per code from 2 on; for
	 * example, 5 gives 8. Any other input throws NullPointerException, which is what throw null
	 * does.
	 */
	public static int toFlagMask(int type) {
		switch (type) {
			case 1: return 0;
			case 2: return 1;
			case 3: return 2;
			case 4: return 4;
			case 5: return 8;
			case 6: return 16;
			case 7: return 32;
			case 8: return 64;
			case 9: return 128;
			default: throw null;
		}
	}

	/**
	 * Maps 1 through 4 to 0 through 3 and 5 through 11 to 7 through 13, so 4, 5 and 6 are never
	 * returned; for example, 6 gives 8. Other input throws NullPointerException.
	 */
	public static int toProtocolId(int protocolId) {
		switch (protocolId) {
			case 1: return 0;
			case 2: return 1;
			case 3: return 2;
			case 4: return 3;
			case 5: return 7;
			case 6: return 8;
			case 7: return 9;
			case 8: return 10;
			case 9: return 11;
			case 10: return 12;
			case 11: return 13;
			default: throw null;
		}
	}

	/**
	 * Example: angle 0, scaler 2 and step 1 give cos(0) * 2 + 1 = 3. The angle is in radians.
	 */
	public static double cosineScaled(double angle, double scaler, double step) {
		return Math.cos(angle) * scaler + step;
	}

	/**
	 * Takes the text from index start and uppercases it before parsing, so parseHexFrom(2, 16,
	 * "0x1a") reads "1A" as 26. Bad digits throw NumberFormatException, and a start beyond the
	 * length throws StringIndexOutOfBoundsException.
	 */
	public static int parseHexFrom(int start, int radix, String hex) {
		return Integer.parseInt(hex.substring(start).toUpperCase(), radix);
	}

	@NonNull
	public static String prefixResourceString(@StringRes int resId, Context context, String ref, String action, StringBuilder sb) {
		sb.append(context.getString(resId));
		sb.append(ref);
		return action.concat(sb.toString());
	}

	@NonNull
	public static String valueOf(int value, @NonNull String prefix) {
		return new StringBuilder(prefix).append(value).toString();
	}

	@NonNull
	public static String appendResourceString(Context context, @StringRes int resId, StringBuilder sb, String string) {
		sb.append(context.getString(resId));
		sb.append(string);
		return sb.toString();
	}

	@NonNull
	public static String appendRecyclerViewInfo(RecyclerView view, @NonNull StringBuilder sb) {
		sb.append(" ").append(view).append(", adapter:").append(view.getAdapter()).append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
		return sb.toString();
	}

	@NonNull
	public static String concatStrings(@NonNull String first, String delimiter, String string) {
		StringBuilder initial = new StringBuilder(first);
		initial.append(delimiter);
		initial.append(string);
		return initial.toString();
	}

	@NonNull
	public static String concatStrings(@NonNull String head, String mid1, String mid2, String tail) {
		StringBuilder sb = new StringBuilder(head);
		sb.append(mid1);
		sb.append(mid2);
		sb.append(tail);
		return sb.toString();
	}

	public static String appendPair(StringBuilder input, String prefix, String suffix) {
		input.append(prefix);
		input.append(suffix);
		return input.toString();
	}

	public static void append(@StringRes int resId, Context context, String separator, String suffix, @NonNull StringBuilder sb) {
		sb.append(separator);
		sb.append(context.getString(resId));
		sb.append(suffix);
	}

	/**
	 * Throws ClassCastException for any non-null argument and does nothing for null.
	 */
	public static void assertNull(@Nullable Object s) {
		if (s != null) throw new ClassCastException();
	}

	public static void appendAll(StringBuilder sb, String ref, String action, String el, String suffix) {
		sb.append(ref);
		sb.append(action);
		sb.append(el);
		sb.append(suffix);
	}

	/**
	 * Uses the same slicing and uppercasing as parseHexFrom, but hands the text to
	 * AppUtil.hexToBytes.
	 */
	public static byte[] parseHexBytes(int start, String hex) {
		return AppUtil.hexToBytes(hex.substring(start).toUpperCase());
	}

	@NonNull
	public static String joinThree(String number, String st2, String st3) {
		return number + st2 + st3;
	}

	public static String alignmentName(int alignment) {
		switch (alignment) {
			case 1:
				return "NONE";
			case 2:
				return "LEFT";
			case 3:
				return "TOP";
			case 4:
				return "RIGHT";
			case 5:
				return "BOTTOM";
			case 6:
				return "BASELINE";
			case 7:
				return "CENTER";
			case 8:
				return "CENTER_X";
			case 9:
				return "CENTER_Y";
			default:
				// Codes outside 1 through 9 throw NullPointerException.
				throw new NullPointerException();
		}
	}

	public static String errorCodeName(int errCode) {
		switch (errCode) {
			case 1:
				return "BAD_CMD";
			case 2:
				return "ACT_ALERT";
			case 3:
				return "BUFFER_FULL";
			case 4:
				return "BUS_BUSY";
			case 5:
				return "BUS_ERROR";
			case 6:
				return "CAN_ERROR";
			case 7:
				return "DATA_ERROR";
			case 8:
				return "ERR";
			case 9:
				return "FB_ERROR";
			case 10:
				return "LP_ALERT";
			case 11:
				return "LV_RESET";
			case 12:
				return "NO_DATA";
			case 13:
				return "RX_ERROR";
			case 14:
				return "STOPPED";
			case 15:
				return "UNABLE_TO_CONNECT";
			case 16:
				return "TOO_MANY_RETRIES";
			case 17:
				return "ISO_REQ_ERR";
			case 18:
				return "ELM_INITIALIZATION_ERROR";
			default:
				// Unknown codes return the four-letter text "null", not a null reference.
				return "null";
		}
	}

	/**
	 * Case-sensitive lookup from a status name to a code from 1 to 8; for example, "CONNECTED"
	 * gives 5. Null throws NullPointerException, and any other name throws
	 * IllegalArgumentException.
	 */
	public static int connectStatusCode(String name) {
		if (name == null) {
			throw new NullPointerException("Name is null");
		}
		if (name.equals("IDLE")) {
			return 1;
		}
		if (name.equals("CONNECTING")) {
			return 2;
		}
		if (name.equals("BT_CONNECTED")) {
			return 3;
		}
		if (name.equals("OBD_CONNECTED")) {
			return 4;
		}
		if (name.equals("CONNECTED")) {
			return 5;
		}
		if (name.equals("DISCONNECTING")) {
			return 6;
		}
		if (name.equals("DISCONNECTED")) {
			return 7;
		}
		if (!name.equals("ERROR")) {
			throw new IllegalArgumentException("No enum constant it.gmg.android.alfadpf.MsgEvent.EvConnectStatus.connectStatus." + name);
		}
		return 8;
	}
}
