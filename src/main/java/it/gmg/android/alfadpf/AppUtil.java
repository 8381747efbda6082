/*
 * Static helpers shared by the phone and car screens: hex conversion, three rolling file loggers,
 * typed readers and one writer for the default preferences, a FileProvider URI builder, the car
 * host package lookup and a sleep that avoids the main thread. initLogging must run before log can
 * write anything, because log only writes through the appLogger, comLogger and obdLogger fields
 * that configureFileLogger fills. clearLog empties the same three files that those loggers append
 * to. Every preference method reads the default preferences file, through the Context on API 24
 * and later and through PreferenceManager before that, so both branches see the same values.
 */
package it.gmg.android.alfadpf;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.car.app.CarContext;
import androidx.car.app.HostInfo;
import androidx.core.content.FileProvider;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.util.FileSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.slf4j.LoggerFactory;

import util.EnumUtil;

public abstract class AppUtil {

	/**
	 * Lookup table indexed by a 4-bit value from 0 to 15, giving that value's uppercase hex digit.
	 */
	private static final String hexChars = "0123456789ABCDEF";

	/**
	 * Monitor that initLogging holds, so only one thread configures logback at a time.
	 */
	public static final Object lock = new Object();
	/**
	 * Set true only after all three file loggers are configured; initLogging checks it both before
	 * and inside the lock.
	 */
	public static boolean loggingInitialized = false;
	/**
	 * Filled by configureFileLogger for the names "app", "com" and "obd". Each stays null until
	 * initLogging succeeds, and until then log writes nothing for that source.
	 */
	public static Logger appLogger;
	public static Logger comLogger;
	public static Logger obdLogger;

	/**
	 * log checks these after the per-source preference; when one is true, messages for that source
	 * are dropped even if its preference is on. initLogging resets both to false.
	 */
	public static boolean comLoggingSuppressed = false;
	public static boolean obdLoggingSuppressed = false;

	/**
	 * Produces two chars per input byte, high nibble first, uppercase, with no separators. For
	 * example, byte -81 masks to 175; 175>>>4 = 10 gives 'A' and 175&0xf = 15 gives 'F', so the
	 * result is "AF". An empty array yields "".
	 */
	public static String toHex(byte[] paramArrayOfByte) {
		char[] arrayOfChar1 = hexChars.toCharArray();
		char[] arrayOfChar2 = new char[paramArrayOfByte.length * 2];
		int i = 0;
		while (i < paramArrayOfByte.length) {
			int j = (i * 2 + 1);
			// Masking with 0xff turns the signed byte into 0..255, so the shift carries no sign
			// bits; -1 becomes 255 and prints as "FF".
			int k = (paramArrayOfByte[i] & 0xff);
			arrayOfChar2[i * 2] = arrayOfChar1[k >>> 4];
			arrayOfChar2[j] = arrayOfChar1[k & 0xf];
			i += 1;
		}
		return new String(arrayOfChar2);
	}

	/**
	 * Attaches a size-rolling file appender to the logback logger named paramString, and for
	 * "app", "com" or "obd" stores that logger in the matching field. Any other name is configured
	 * but not stored. Each call adds an appender rather than replacing one.
	 */
	public static void configureFileLogger(File paramFile, String paramString) {
		LoggerContext localLoggerContext = (LoggerContext)LoggerFactory.getILoggerFactory();

		RollingFileAppender rollingFileAppender = new RollingFileAppender();
		rollingFileAppender.setContext(localLoggerContext);

		String path = paramFile.getAbsolutePath();
		rollingFileAppender.setFile(path);

		PatternLayoutEncoder patternEncoder = new PatternLayoutEncoder();
		patternEncoder.setContext(localLoggerContext);
		patternEncoder.setPattern("%d{dd MM yyyy - HH:mm:ss.SSS} %-5level -*- %msg%n");
		// Logback components do nothing until started, so the encoder and both policies are each
		// started before the appender itself starts.
		patternEncoder.start();
		rollingFileAppender.setEncoder(patternEncoder);

		SizeBasedTriggeringPolicy sizeBasedTriggeringPolicy = new SizeBasedTriggeringPolicy();
		sizeBasedTriggeringPolicy.setContext(localLoggerContext);
		// 512*1000 = 512,000 bytes; once the active file grows past this size, it rolls over.
		FileSize fileSize = new FileSize(512*1000);
		sizeBasedTriggeringPolicy.setMaxFileSize(fileSize);
		sizeBasedTriggeringPolicy.start();
		rollingFileAppender.setTriggeringPolicy(sizeBasedTriggeringPolicy);

		FixedWindowRollingPolicy rollingPolicy = new FixedWindowRollingPolicy();
		rollingPolicy.setContext(localLoggerContext);
		// On each rollover, path.1 and path.2 move up one index, the file at .3 is deleted and the
		// active file becomes .1. That leaves at most four files per logger, e.g. app.log,
		// app.log.1, app.log.2 and app.log.3.
		rollingPolicy.setMinIndex(1);
		rollingPolicy.setMaxIndex(3);
		rollingPolicy.setFileNamePattern(path + ".%i");
		// The policy is linked to this appender before it starts, so the file it rolls is this
		// appender's file.
		rollingPolicy.setParent(rollingFileAppender);
		rollingPolicy.start();
		rollingFileAppender.setRollingPolicy(rollingPolicy);

		rollingFileAppender.start();
		Logger logger = (Logger)LoggerFactory.getLogger(paramString);
		logger.addAppender(rollingFileAppender);
		// ALL lets every level through; log does the filtering instead, using preferences.
		logger.setLevel(Level.ALL);

		if("app".equals(paramString)) {
			appLogger = logger;
		} else if("com".equals(paramString)) {
			comLogger = logger;
		} else if("obd".equals(paramString)) {
			obdLogger = logger;
		}
	}

	/**
	 * Configures the three file loggers once per process. The outer check skips the lock on later
	 * calls. The inner check stops a thread that was waiting on the lock from configuring again
	 * after another thread has finished.
	 */
	public static void initLogging(ContextWrapper paramContextWrapper) {
		if (!loggingInitialized) {
			synchronized (lock) {
				if (loggingInitialized) {
					return;
				}
				try {
					LoggerContext localLoggerContext = (LoggerContext)LoggerFactory.getILoggerFactory();
					// Reset discards any appenders and levels configured earlier in the logger
					// context before the three file loggers are added.
					localLoggerContext.reset();
					configureFileLogger(paramContextWrapper.getFileStreamPath("app.log"), "app");
					configureFileLogger(paramContextWrapper.getFileStreamPath("com.log"), "com");
					configureFileLogger(paramContextWrapper.getFileStreamPath("obd.log"), "obd");
					comLoggingSuppressed = false;
					obdLoggingSuppressed = false;
					// Set last, so if any configuration step throws, the flag stays false and the
					// next call tries again.
					loggingInitialized = true;
				} catch(Exception ex) {
					// Reported through log, which writes nothing when the logger it selects is
					// still null.
					AppUtil.log(1, 2, paramContextWrapper, "LoggingSetup initialization failed: " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Parses a stored numeric string, default "100". A stored value that is not a number makes
	 * Integer.parseInt throw NumberFormatException to the caller.
	 */
	public static int getAnswerTimeout(MainService paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Integer.parseInt(
					paramContext
							.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
							.getString("answer_timeout_value","100"));
		} else {
			return Integer.parseInt(
					PreferenceManager
							.getDefaultSharedPreferences(paramContext)
							.getString("answer_timeout_value","100"));
		}
	}

	/**
	 * Defaults to false when the preference was never set.
	 */
	public static boolean isAutoConnectEnabled(ContextWrapper paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return paramContext
					.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
					.getBoolean("pref_auto_Connect", false);
		} else {
			return PreferenceManager
					.getDefaultSharedPreferences(paramContext)
					.getBoolean("pref_auto_Connect", false);
		}
	}

	/**
	 * Returns null, not an empty set, when nothing was saved; callers must not modify the returned
	 * set.
	 */
	public static Set<String> getVehicleMonitorItems(MainService paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPreferences = paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE);
			return sharedPreferences.getStringSet("pref_vehicle_monitor_items", null);
		} else {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(paramContext);
			return sharedPreferences.getStringSet("pref_vehicle_monitor_items", null);
		}
	}

	/**
	 * Returns the stored code as a string, default "1"; callers interpret it.
	 */
	public static String getComInterface(MainService paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPreferences = paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE);
			return sharedPreferences.getString("cominterface_list", "1");
		} else {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(paramContext);
			return sharedPreferences.getString("cominterface_list", "1");
		}
	}

	/**
	 * Returns an empty string when no device has been saved; AutoMainScreenClickListener treats
	 * empty as no device.
	 */
	public static String getBtDeviceList(ContextWrapper paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPreferences = paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE);
			return sharedPreferences.getString("btDevice_list", "");
		} else {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(paramContext);
			return sharedPreferences.getString("btDevice_list", "");
		}
	}

	/**
	 * Defaults to true, unlike auto-connect and immersive mode, which default to false.
	 */
	public static boolean isBeepOnDpfRegen(Context paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return paramContext
					.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
					.getBoolean("pref_beep_on_dpf_regen", true);
		} else {
			return PreferenceManager
					.getDefaultSharedPreferences(paramContext)
					.getBoolean("pref_beep_on_dpf_regen", true);
		}
	}

	/**
	 * Surrounding spaces are trimmed, so " 3 " gives 3 and "-2" gives -2. Blank or unparsable
	 * values give 0 instead of throwing.
	 */
	public static int getFontBaseOffset(Context paramContext) {
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				SharedPreferences sharedPreferences = paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE);
				String offset = sharedPreferences.getString("pref_font_base_offset", "0");
				if (offset != null && !offset.trim().isEmpty()) {
					return Integer.parseInt(offset.trim());
				}
			} else {
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(paramContext);
				String offset = sharedPreferences.getString("pref_font_base_offset", "0");
				if (offset != null && !offset.trim().isEmpty()) {
					return Integer.parseInt(offset.trim());
				}
			}
			return 0;
		} catch (NumberFormatException exception) {
			return 0;
		}
	}

	/**
	 * Maps the stored code to a model string: "1" gives "M6", "2" "A6" and "3" "A8". Any other
	 * number gives "", and a non-numeric value throws NumberFormatException. An unset preference
	 * reads as "1", so the result is "M6".
	 */
	public static String getGearSpeedModel(MainService paramContext) {
		int code = 1;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPreferences = paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE);
			code = Integer.parseInt(sharedPreferences.getString("gear_speed_list", "1"));
		} else {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(paramContext);
			code = Integer.parseInt(sharedPreferences.getString("gear_speed_list", "1"));
		}

		String returnValue = "";
		switch (code) {
			case 1:
				returnValue = "M6";
				break;
			case 2:
				returnValue = "A6";
				break;
			case 3:
				returnValue = "A8";
				break;
		}
		return returnValue;
	}

	/**
	 * Only the value "1", which is also the default, counts as metric; any other stored value
	 * returns false.
	 */
	public static boolean isMetricUnits(Context paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return paramContext
					.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
					.getString("unit_of_measure_list", "1")
					.equals("1");
		} else {
			return PreferenceManager
					.getDefaultSharedPreferences(paramContext)
					.getString("unit_of_measure_list", "1")
					.equals("1");
		}
	}

	/**
	 * Returns an empty string when no account was stored; setLoginAccountMail writes the same key.
	 */
	public static String getLoginAccountMail(Context paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return paramContext
					.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
					.getString("login_account_mail", "");
		} else {
			return PreferenceManager
					.getDefaultSharedPreferences(paramContext)
					.getString("login_account_mail", "");
		}
	}

	/**
	 * Default "25"; like getAnswerTimeout, a non-numeric stored value throws
	 * NumberFormatException.
	 */
	public static int getRequestDelay(MainService paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPreferences = paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE);
			return Integer.parseInt(sharedPreferences.getString("req_delay_value", "25"));
		} else {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(paramContext);
			return Integer.parseInt(sharedPreferences.getString("req_delay_value", "25"));
		}
	}

	/**
	 * Passes the string's bytes, together with the helper's fields a and b, to u_2.j and returns
	 * that result. If one of the listed security exceptions is thrown, it logs the message and
	 * stack trace and returns null. log runs every message through this method.
	 */
	public static String decryptString(Context paramContext, String paramString) {
		String str = null;
		androidx.emoji2.text.u_2 cryptoHelper = new androidx.emoji2.text.u_2(paramContext);
		byte[] arrayOfByte = paramString.getBytes();
		try {
			str = androidx.emoji2.text.u_2.j((byte[]) cryptoHelper.a, (byte[]) cryptoHelper.b, arrayOfByte);
		} catch(InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException ex) {
			AppUtil.log(1, 2, paramContext, ex.getMessage());
			StringWriter stringWriter = new StringWriter();
			ex.printStackTrace(new PrintWriter(stringWriter));
			AppUtil.log(1, 2, paramContext,
					stringWriter.toString());
		}
		return str;
	}

	/**
	 * Falls back to the generic_title string resource when no title was saved.
	 */
	public static String getTitleBarText(MainActivity paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPreferences = paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE);
			return sharedPreferences.getString("tittle_bar_text", paramContext.getString(R.string.generic_title));
		} else {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(paramContext);
			return sharedPreferences.getString("tittle_bar_text", paramContext.getString(R.string.generic_title));
		}
	}

	/**
	 * The authority is the package name plus ".fileprovider", so a FileProvider with that
	 * authority must be declared. The file must also lie under one of the provider's configured
	 * paths, or getUriForFile throws IllegalArgumentException.
	 */
	public static Uri getFileUri(Context paramContext, File paramFile) {
		return FileProvider.getUriForFile(paramContext, paramContext.getPackageName() + ".fileprovider", paramFile);
	}

	/**
	 * Reverse of toHex: each pair of characters becomes one byte, in either case. For example,
	 * "4f" gives (4<<4)+15 = 79. An odd-length string throws on its last unpaired character. A
	 * non-hex character makes Character.digit return -1, which is used unchecked.
	 */
	public static byte[] hexToBytes(String paramString) {
		int paramStringLen = paramString.length();
		byte[] tmpByte = new byte[paramStringLen / 2];

		for (int i = 0; i < paramStringLen; i += 2) {
			tmpByte[i/2] = (byte) ((Character.digit(paramString.charAt(i), 16) << 4)
					+ Character.digit(paramString.charAt(i+1), 16));
		}
		return tmpByte;
	}

	/**
	 * Defaults to false. ImmersiveUiVisibilityListener reads it for SettingsActivity each time the
	 * system UI visibility changes.
	 */
	public static boolean isImmersiveModeEnabled(Context paramContext) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return paramContext
					.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
					.getBoolean("pref_immersive_mode_enabled", false);
		} else {
			return PreferenceManager
					.getDefaultSharedPreferences(paramContext)
					.getBoolean("pref_immersive_mode_enabled", false);
		}
	}

	/**
	 * Writes one message to the file logger chosen by paramLogSource, at the level chosen by
	 * paramLevel. Each source is gated by its own preference, default true, which is read on every
	 * call. The com and obd sources are also gated by their suppression flags. Nothing is written
	 * if the chosen logger is still null or if either value matches no case.
	 */
	public static void log(int paramLogSource, int paramLevel, Context paramContext, String paramString) {
		org.slf4j.Logger localLogger = null;
		// index 0: app log, 1: com log, 2: obd log
		switch(EnumUtil.ordinal(paramLogSource)) {
			case 0:
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					if(!paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
							.getBoolean("pref_app_log", true)) {
						return;
					}
				} else {
					if(!PreferenceManager.getDefaultSharedPreferences(paramContext).getBoolean("pref_app_log", true)) {
						return;
					}
				}
				localLogger = appLogger;
				break;
			case 1:
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					if(!paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
							.getBoolean("pref_com_log", true)) {
						return;
					}
				} else {
					if(!PreferenceManager.getDefaultSharedPreferences(paramContext).getBoolean("pref_com_log", true)) {
						return;
					}
				}
				if(comLoggingSuppressed) {
					return;
				} else {
					localLogger = comLogger;
				}
				break;
			case 2:
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					if(!paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
							.getBoolean("pref_obd_log", true)) {
						return;
					}
				} else {
					if(!PreferenceManager.getDefaultSharedPreferences(paramContext).getBoolean("pref_obd_log", true)) {
						return;
					}
				}
				if(obdLoggingSuppressed) {
					return;
				} else {
					localLogger = obdLogger;
				}
				break;
		}
		// Ordinals 0 to 4 map to info, error, debug, trace and warn. Every message passes through
		// decryptString first, so whatever that returns, null included, is what reaches the
		// logger.
		if(localLogger != null) {
			switch(EnumUtil.ordinal(paramLevel)) {
				case 0:
					localLogger.info(decryptString(paramContext, paramString));
					break;
				case 1:
					localLogger.error(decryptString(paramContext, paramString));
					break;
				case 2:
					localLogger.debug(decryptString(paramContext, paramString));
					break;
				case 3:
					localLogger.trace(decryptString(paramContext, paramString));
					break;
				case 4:
					localLogger.warn(decryptString(paramContext, paramString));
					break;
			}
		}
	}

	/**
	 * apply() updates the in-memory preferences at once and writes to disk in the background, so
	 * getLoginAccountMail sees the new value immediately.
	 */
	public static void setLoginAccountMail(Context paramContext, String paramString) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			paramContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(paramContext), MODE_PRIVATE)
					.edit().putString("login_account_mail", paramString).apply();
		} else {
			PreferenceManager
					.getDefaultSharedPreferences(paramContext).edit().putString("login_account_mail", paramString).apply();
		}
	}

	/**
	 * Empties the three log files at app start; the loggers keep appending to them.
	 */
	public static void clearLog(Context paramContext) {
		// Opening a FileOutputStream without append truncates the file to zero length, creating it
		// if absent. Rolled copies such as app.log.1 are left untouched. A failure on one file is
		// ignored, so the other files are still emptied.
		for (String name : new String[] {"app.log", "com.log", "obd.log"}) {
			try {
				new FileOutputStream(paramContext.getFileStreamPath(name)).close();
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * The package of the car host, or null when the host is not known yet.
	 */
	public static String getHostInfo(Context paramContext) {
		// Throws ClassCastException unless the context is a CarContext.
		HostInfo hostInfo = ((CarContext) paramContext).getHostInfo();
		return hostInfo == null ? null : hostInfo.getPackageName();
	}

	/**
	 * On the main looper's thread, the delay is skipped and only a message is printed, so the UI
	 * thread never blocks. On other threads, an interrupt ends the sleep early and the exception
	 * is swallowed.
	 */
	public static void sleep(long paramLong) {
		try {
			if(Looper.getMainLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
				System.out.println("Utility.sleep(): called on main thread, skipping sleep of " + paramLong + "ms");
			} else {
				Thread.sleep(paramLong);
			}
		} catch(InterruptedException ex) {
		}
	}
}
