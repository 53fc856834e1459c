/*
 * Builds a device record from a stored id plus the device serial and model, stamps it with the
 * creation time, and adds an Adler-32 checksum over its fields. getDeviceInfo is the entry point
 * and caches the first non-null record for the life of the process. It locks on the class, and
 * buildDeviceInfo then locks LOCK inside it. A null context or an empty stored id yields null.
 */
package app.device;

import android.content.Context;

import java.util.zip.Adler32;

public abstract class AppConfig {
   /**
    * Holds the first non-null build; a null build leaves it null, so the next getDeviceInfo call
    * builds again.
    */
   public static DeviceInfo cachedInfo = null;

   /**
    * Guards reading the id and building the record in buildDeviceInfo, which can also be called
    * directly without the class lock.
    */
   public static final Object LOCK = new Object();

   public static DeviceInfo buildDeviceInfo(Context context) {
      if (context != null) {
         synchronized (LOCK) {
            IdManager vmIdManager = IdManager.getInstance(context);

            String savedAndroidid = vmIdManager.readId();
            // An absent or empty stored id ends the build, so the method falls through to return
            // null.
            if (!app.util.StringUtil.isEmpty(savedAndroidid)) {
               // Strip a single trailing newline
               final String ANDROID_ID = savedAndroidid.endsWith("\n") ? savedAndroidid.substring(0, savedAndroidid.length() - 1) : savedAndroidid;

               final DeviceInfo deviceInfo = new DeviceInfo();
               final long createdAt = System.currentTimeMillis();
               final String SERIAL = app.util.DeviceProps.getSerial(context);
               final String MODEL = app.util.DeviceProps.getModel(context);

               deviceInfo.setSerialValue(SERIAL);
               deviceInfo.setSerial(SERIAL);
               deviceInfo.setCreatedAt(createdAt);
               deviceInfo.setModel(MODEL);
               deviceInfo.setAndroidId(ANDROID_ID);

               // Must come after every setter, since the checksum reads the fields just set.
               final long checksumTime = computeChecksum(deviceInfo);
               deviceInfo.setChecksumTime(checksumTime);

               return deviceInfo;
            }
         }

      }

      return null;
   }

   public static synchronized DeviceInfo getDeviceInfo(Context context) {
      if (cachedInfo != null) {
         return cachedInfo;
      }
      if (context != null) {
         cachedInfo = buildDeviceInfo(context);
         return cachedInfo;
      } else {
         return null;
      }
   }
   public static long computeChecksum(DeviceInfo deviceInfo) {
      if (deviceInfo != null) {
         // Joins androidId, serial, the decimal creation time, model, and brand (which setSerial
         // filled with the serial) with no separators.
         final String check = String.format(
                 "%s%s%s%s%s",
                 deviceInfo.getAndroidIdValue(),
                 deviceInfo.getSerial(),
                 deviceInfo.getCreatedAt(),
                 deviceInfo.getModel(),
                 deviceInfo.getAndroidId()
         );

         if (!app.util.StringUtil.isEmpty(check)) {
            final Adler32 adler = new Adler32();
            adler.reset();
            // getBytes uses the platform default charset, so non-ASCII values can give different
            // checksums on different platforms.
            adler.update(check.getBytes());

            return adler.getValue();
         }
      }

      // Zero is returned for a null record.
      return 0;
   }
}
