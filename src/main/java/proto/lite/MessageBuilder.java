package proto.lite;

import com.google.protobuf.F1_2;
import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilder extends GeneratedMessageLite.Builder implements F1_2 {

    /**
     * The superclass builder works from the given instance; this class holds no state.
     */
    public MessageBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
