/*
 * Reads header lines from an okio source until the first empty line and returns them as OkHttp
 * Headers. All lines read through one instance share a budget of 262144. readLine passes that
 * budget as the limit to readUtf8LineStrict, then lowers it by each line's length.
 */
package http.headers;

import java.io.IOException;

import okhttp3.Headers;

import okio.BufferedSource;

public final class HeadersReader {
   private final BufferedSource source;
   private long remainingBytes;

   public HeadersReader(BufferedSource source) {
      super();
      this.source = source;
      this.remainingBytes = 262144L;
   }

   public final Headers readHeaders() throws IOException {
      Headers.Builder result = new Headers.Builder();

      while(true) {
         String line = this.readLine();
         // The empty line ends the block; it is consumed but not added.
         if (line.length() == 0) {


            return result.build();
         } else {
            result.add(line);
         }
      }
   }

   public final String readLine() throws IOException {

      String line = this.source.readUtf8LineStrict(this.remainingBytes);
      this.remainingBytes -= line.length();
      return line;
   }
}
