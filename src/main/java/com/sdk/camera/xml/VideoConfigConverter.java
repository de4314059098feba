/*
 * An XStream converter for NetSDK_Media_Video_Config.Encode. It writes each item of EncodeList as
 * an EncodeConfig element with seven attributes: stream, resolution, encode format, bit-rate
 * control, initial quant, bit rate and frame rate. XStream asks canConvert first and then calls
 * marshal for accepted objects, so the converter must be registered with XStream to take effect.
 */
package com.sdk.camera.xml;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import ipc.android.sdk.com.NetSDK_Media_Video_Config;

import java.util.Iterator;
import java.util.List;

public class VideoConfigConverter implements Converter {
    @Override
    public void marshal(Object o, HierarchicalStreamWriter hierarchicalStreamWriter, MarshallingContext marshallingContext) {
        // The cast relies on canConvert having accepted this object's class.
        NetSDK_Media_Video_Config.Encode encode = (NetSDK_Media_Video_Config.Encode)o;
        List<NetSDK_Media_Video_Config.EncodeConfig> list = encode.EncodeList;
        Iterator<NetSDK_Media_Video_Config.EncodeConfig> ite = list.iterator();
        while (ite.hasNext()){
            NetSDK_Media_Video_Config.EncodeConfig config = ite.next();
            // Each config becomes a child of the current node in list order, and an empty list
            // writes no children.
            hierarchicalStreamWriter.startNode("EncodeConfig");
            // Attributes are written in this order, and each value is passed as the field holds
            // it.
            hierarchicalStreamWriter.addAttribute("Stream",config.Stream);
            hierarchicalStreamWriter.addAttribute("Resolution",config.Resolution);
            hierarchicalStreamWriter.addAttribute("EncodeFormat",config.EncodeFormat);
            hierarchicalStreamWriter.addAttribute("BitRateControl",config.BitRateControl);
            hierarchicalStreamWriter.addAttribute("Initquant",config.Initquant);
            hierarchicalStreamWriter.addAttribute("BitRate",config.BitRate);
            hierarchicalStreamWriter.addAttribute("FrameRate",config.FrameRate);
            hierarchicalStreamWriter.endNode();
        }

    }

    @Override
    public Object unmarshal(HierarchicalStreamReader hierarchicalStreamReader, UnmarshallingContext unmarshallingContext) {
        return null;
    }

    @Override
    public boolean canConvert(Class aClass) {
        // Uses equals rather than isAssignableFrom, so subclasses of Encode are not accepted.
        return aClass.equals(NetSDK_Media_Video_Config.Encode.class);
    }
}
