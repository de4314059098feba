// Stand-in for the camera SDK's video encoding configuration (answer 501, request 523). Its XML:
// <MediaVideoConfig><Encode><EncodeConfig Stream=".." Resolution=".." EncodeFormat=".."
// BitRateControl=".." Initquant=".." BitRate=".." FrameRate=".."/>...</Encode></MediaVideoConfig>,
// read with XStream.
package ipc.android.sdk.com;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;
import java.util.List;

public class NetSDK_Media_Video_Config {
    public Encode encode = new Encode();

    public Object fromXML(String xml) {
        XStream xStream = new XStream(new DomDriver());
        xStream.allowTypes(new Class[]{NetSDK_Media_Video_Config.class, Encode.class, EncodeConfig.class});
        xStream.alias("MediaVideoConfig", NetSDK_Media_Video_Config.class);
        xStream.aliasField("Encode", NetSDK_Media_Video_Config.class, "encode");
        xStream.alias("EncodeConfig", EncodeConfig.class);
        xStream.addImplicitCollection(Encode.class, "EncodeList", EncodeConfig.class);
        for (String field : new String[]{"Stream", "Resolution", "EncodeFormat", "BitRateControl", "Initquant", "BitRate", "FrameRate"}) {
            xStream.useAttributeFor(EncodeConfig.class, field);
        }
        xStream.ignoreUnknownElements();
        return xStream.fromXML(xml);
    }

    public static class Encode {
        public List<EncodeConfig> EncodeList = new ArrayList<>();
    }

    public static class EncodeConfig {
        public String Stream;
        public String Resolution;
        public String EncodeFormat;
        public String BitRateControl;
        public String Initquant;
        public String BitRate;
        public String FrameRate;
    }
}
