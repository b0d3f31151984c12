/*
 * Streams bytes from a URI through the platform content resolver: open resolves and positions a
 * file descriptor, read pulls bytes while counting down the remaining length, and close releases
 * the stream and descriptor. The fields carry state between these calls, so open must come before
 * read, and close resets them for reuse. A remaining length of -1 means the end is unknown, and
 * reads continue until the stream itself ends.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentUriDataSource extends AbstractDataSource {
   public final ContentResolver contentResolver;
   public Uri uri;
   public AssetFileDescriptor assetFileDescriptor;
   public FileInputStream fileInputStream;
   public long bytesRemaining;
   /**
    * Set only after open succeeds, so close sends the end notification only for a transfer that
    * actually started.
    */
   public boolean opened;

   public ContentUriDataSource(Context context) {
      super(false);
      this.contentResolver = context.getContentResolver();
   }

   @Override
   public final long open(DataRequestSpec dataSpec) throws DataReadException {
      long requestedLength;
      long available;
      try {
         Uri requestUri = dataSpec.uri;
         requestedLength = dataSpec.length;
         long position = dataSpec.position;
         // Normalizing lowercases the scheme, so the content check below matches whatever case the
         // caller used.
         Uri uri = requestUri.normalizeScheme();
         this.uri = uri;
         this.onTransferInitializing();
         boolean schemeEqualsContent = "content".equals(uri.getScheme());
         ContentResolver resolver = this.contentResolver;

         AssetFileDescriptor resourceDescriptor;
         // Content URIs are opened through the typed call with an extra asking for media in its
         // original format; other schemes use a plain read-mode open.
         if (schemeEqualsContent) {
            Bundle extras = new Bundle();
            extras.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
            resourceDescriptor = resolver.openTypedAssetFileDescriptor(uri, "*/*", extras);
         } else {
            resourceDescriptor = resolver.openAssetFileDescriptor(uri, "r");
         }

         this.assetFileDescriptor = resourceDescriptor;
         if (resourceDescriptor == null) {
            throw new DataReadException(2000, new IOException("Could not open file descriptor for: " + uri));
         }

         long declaredLength = resourceDescriptor.getLength();
         FileInputStream fileInput = new FileInputStream(resourceDescriptor.getFileDescriptor());
         this.fileInputStream = fileInput;
         // A start position beyond a known length fails with code 2008 before any skipping.
         if (declaredLength != -1L && position > declaredLength) {
            throw new DataReadException(2008, (Throwable)null);
         }

         long startOffset = resourceDescriptor.getStartOffset();
         // The asset's bytes begin startOffset into the descriptor, so both are skipped and the
         // offset is subtracted back: offset 100 and position 50 skip 150 and yield 50, while a
         // short skip fails the check below.
         long skipped = fileInput.skip(position + startOffset) - startOffset;
         if (skipped != position) {
            throw new DataReadException(2008, (Throwable)null);
         }

         if (declaredLength == -1L) {
            // Unknown length: fall back to what is left in the channel, if anything
            FileChannel channel = fileInput.getChannel();
            // A channel size of zero is treated as unknown length; otherwise the rest is size
            // minus the current position, e.g. 1000 - 300 = 700.
            long channelSize = channel.size();
            if (channelSize != 0L) {
               available = channelSize - channel.position();
               this.bytesRemaining = available;
               if (available < 0L) {
                  throw new DataReadException(2008, (Throwable)null);
               }
            } else {
               this.bytesRemaining = -1L;
               available = -1L;
            }
         } else {
            available = declaredLength - skipped;
            this.bytesRemaining = available;
            if (available < 0L) {
               throw new DataReadException(2008, (Throwable)null);
            }
         }
      } catch (DataReadException e) {
         throw e;
      } catch (IOException e) {
         // A missing file maps to code 2005 and other I/O errors to 2000; exceptions already
         // thrown above pass through unchanged.
         throw new DataReadException(e instanceof FileNotFoundException ? 2005 : 2000, e);
      }

      if (requestedLength != -1L) {
         // A requested length caps what can be read: 500 available with a request of 200 gives
         // 200, and unknown availability takes the request as is.
         this.bytesRemaining = available == -1L ? requestedLength : Math.min(available, requestedLength);
      }

      this.opened = true;
      this.onTransferStarted(dataSpec);
      // Returns the requested length if one was given, otherwise the computed remainder, which may
      // be -1.
      return requestedLength != -1L ? requestedLength : this.bytesRemaining;
   }

   @Override
   public final void close() throws DataReadException {
      this.uri = null;

      try {
         FileInputStream stream = this.fileInputStream;
         if (stream != null) {
            stream.close();
         }
      } catch (IOException exception) {
         throw new DataReadException(2000, exception);
      } finally {
         // The nested finally blocks still close the descriptor, clear the fields and send the end
         // notification even if closing the stream throws.
         this.fileInputStream = null;

         try {
            AssetFileDescriptor descriptor = this.assetFileDescriptor;
            if (descriptor != null) {
               descriptor.close();
            }
         } catch (IOException exception) {
            throw new DataReadException(2000, exception);
         } finally {
            this.assetFileDescriptor = null;
            if (this.opened) {
               this.opened = false;
               this.onTransferEnded();
            }
         }
      }

   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final int read(byte[] buffer, int offset, int readLength) throws DataReadException {
      // A zero-length read returns 0 before the end check, and an exhausted bound returns -1
      // without touching the stream.
      if (readLength == 0) {
         return 0;
      } else if (this.bytesRemaining == 0L) {
         return -1;
      } else {
         int bytesToRead = readLength;
         if (this.bytesRemaining != -1L) {
            // Clamp to the remaining bound; the cast cannot overflow because the minimum is at
            // most readLength.
            bytesToRead = (int)Math.min(this.bytesRemaining, (long)readLength);
         }

         try {
            FileInputStream stream = this.fileInputStream;
            int sdkInt = Constants.sdkInt;
            int bytesRead = stream.read(buffer, offset, bytesToRead);
            if (bytesRead == -1) {
               return -1;
            } else {
               // Only a known bound is counted down; -1 stays unchanged.
               if (this.bytesRemaining != -1L) {
                  this.bytesRemaining -= (long)bytesRead;
               }

               this.onBytesTransferred(bytesRead);
               return bytesRead;
            }
         } catch (IOException exception) {
            throw new DataReadException(2000, exception);
         }
      }
   }
}
