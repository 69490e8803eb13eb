package app.di3;

import androidx.datastore.core.CorruptionException;

import h5.DataStoreSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;

import n00.JsonCodec;

import vz.StringUtils;

/** DataStore serializer that stores the session configuration as JSON. */
public final class SessionConfigSerializer implements DataStoreSerializer<SessionConfig> {
  /**
   * Every field is null; this value is returned whenever no stored data exists yet.
   */
  public static final SessionConfig DEFAULT_VALUE = new SessionConfig(null, null, null, null, null);

  public static final SessionConfigSerializer INSTANCE = new SessionConfigSerializer();

  @Override
  public SessionConfig getDefaultValue() {
    return DEFAULT_VALUE;
  }

  @Override
  public Object readFrom(InputStream input, Continuation<? super SessionConfig> cont)
      throws CorruptionException {
      // Any failure while reading or decoding, including malformed JSON, becomes a
      // CorruptionException so DataStore can handle it.
      try {
          String raw = StringUtils.decodeToString(ByteStreamsKt.readBytes(input));
          JsonCodec json = JsonCodec.DEFAULT;
          // prepare is called before decoding on the shared DEFAULT codec.
          json.prepare();
          return json.decodeFromString(SessionConfig.Companion.serializer(), raw);
      } catch (Exception err) {
          throw new CorruptionException("Cannot parse session configs", err);
      }
  }

  @Override
  public Object writeTo(
      SessionConfig state, OutputStream output, Continuation<? super Unit> cont)
      throws IOException {
      JsonCodec json = JsonCodec.DEFAULT;
      String raw = json.encodeToString(SessionConfig.Companion.serializer(), state);
      // Writes the encoded JSON in one call; the stream is not flushed or closed here.
      output.write(StringUtils.encodeToBytes(raw));
      return Unit.INSTANCE;
  }

}
