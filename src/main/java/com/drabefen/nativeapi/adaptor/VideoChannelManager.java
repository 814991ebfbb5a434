/*
 * Keeps a list of video channels keyed by a byte id, and reads or changes each channel's receive
 * flag, state and capture device index in place. Every lookup scans the list in order and acts
 * only on the first channel whose id matches. A channel counts as receiving video when recvVideo
 * equals 2. getChannelList returns a new list holding the same channel objects, so changes made to
 * those objects are seen here.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoChannelManager {
	
	/**
	 * addChannel skips duplicates with List.contains, which compares by VideoChannel.equals rather
	 * than by id. If two entries share an id, lookups only ever reach the first.
	 */
	private ArrayList<VideoChannel> mapVideoChannel = new ArrayList<VideoChannel>();
	private int curVirtualDev;

	//使用时注意:连续调用addChannel、removeChannel和modifyChannel方法是线程不安全的
	public boolean isRecvVideo(byte id)
	{
		byte recv = 0;
		for (int i = 0; i < mapVideoChannel.size(); ++i) {
			VideoChannel item = mapVideoChannel.get(i);
			if (item.id == id) {
				recv = item.recvVideo;
				break;
			}
		}
		return recv == 2;
	}
	
	public boolean isRecvVideo()
	{
		// Returns true as soon as any channel has recvVideo 2. An empty list gives false.
		boolean boRecv = false;
		for (int i = 0; i < mapVideoChannel.size(); ++i) {
			VideoChannel item = mapVideoChannel.get(i);
			if (item.recvVideo == 2) {
				boRecv = true;
				break;
			}
		}
		
		return boRecv;
	}
	
	/**
	 * For each channel here, copies recvVideo from the first channel in chlMgr with the same id.
	 * Channels with no match keep their state, and channels found only in chlMgr are not added.
	 */
	public void updateRecvVideoState(VideoChannelManager chlMgr)
	{
		ArrayList<VideoChannel> listVideo = chlMgr.mapVideoChannel;
		for (int i = 0; i < mapVideoChannel.size(); ++i) {
			VideoChannel srcVideoChannel = mapVideoChannel.get(i);
			for (int j = 0; j < listVideo.size(); ++j) {
				VideoChannel tarChannel = listVideo.get(j);
				if ( srcVideoChannel.id == tarChannel.id) {
					srcVideoChannel.recvVideo = tarChannel.recvVideo;
					break;
				}
			}
		}
	}

	public void setRecvVideoState(byte id, byte state) {

		for (VideoChannel videoChannel : mapVideoChannel) {
			if(videoChannel.id == id) {
				videoChannel.recvVideo = state;
				break;
			}
		}
	}
	
	public void addChannel(VideoChannel info)
	{
		if (info ==null || mapVideoChannel==null){
			return;
		}
		
		//过滤重复添加的通道
		if (mapVideoChannel.contains(info) ){
			return;
		}
		
		mapVideoChannel.add(info);
	}
	

	public void removeChannel(byte id)
	{
		for(Iterator<VideoChannel> it=mapVideoChannel.iterator();it.hasNext();){
			VideoChannel vc=it.next();
			if(vc.id==id){
				it.remove();
				break;
			}
		}
	}

	public void clear()
	{
		mapVideoChannel.clear();
	}
	
	//如果有id与list中的id一样的，就更新
	public boolean modifyChannel(byte id, VideoChannel channel)
	{
		boolean modifyFlag= false;
		for(Iterator<VideoChannel> it=mapVideoChannel.iterator();it.hasNext();){
			VideoChannel vc=it.next();
			if(vc.id==id){
				vc.capDevIndex=channel.capDevIndex;
				vc.operation=channel.operation;
				vc.state=channel.state;
				vc.hasVideo=channel.hasVideo;
				vc.recvVideo=channel.recvVideo;
				vc.name=channel.name;
				// The id is overwritten too. If channel.id differs from the id argument, the entry
				// is renamed and later lookups by the old id miss it.
				vc.id=channel.id;
				modifyFlag=true;
				break;
			}
		}
		
		return modifyFlag;
	}

	public VideoChannel getChannel(byte id)
	{
		VideoChannel info = null;
		for (int i = 0; i < mapVideoChannel.size(); ++i) {
			VideoChannel item = mapVideoChannel.get(i);
			if (item.id == id) {
				info = item;
				break;
			}
		}

		return info;
	}
	

	public ArrayList<VideoChannel> getChannelList()
	{
		ArrayList<VideoChannel> listChannel = new ArrayList<VideoChannel>();
		listChannel.addAll(mapVideoChannel);
		
		return listChannel;
	}

	/**
	 * The int argument is compared with the widened byte id, so an id outside -128..127, such as
	 * 200, never matches. An unknown id returns 0, the same as a channel whose state is 0.
	 */
	public byte getChannelState(int id)
	{ 
		byte nState = 0;
		for (int i = 0; i < mapVideoChannel.size(); ++i) {
			VideoChannel channel = mapVideoChannel.get(i);
			if (channel.id == id) {
				nState = channel.state;
				break;
			}
		}
		
		return nState;
	}
	
	public void setChannelState(byte id, byte state)
	{
		for(Iterator<VideoChannel> it=mapVideoChannel.iterator();it.hasNext();){
			VideoChannel vc=it.next();
			if(vc.id==id){
				vc.state=state;
				break;
			}
		}
	}
	
	
	public void setChannelDevIndex(byte id,int devIndex){
		for(Iterator<VideoChannel> it=mapVideoChannel.iterator();it.hasNext();){
			VideoChannel vc=it.next();
			if(vc.id==id){
				vc.capDevIndex=devIndex;
				break;
			}
		}
	}

	public boolean hasStateDone()
	{
		boolean hasDone = false;
		for(Iterator<VideoChannel> it=mapVideoChannel.iterator();it.hasNext();){
			VideoChannel vc=it.next();
			// True as soon as any channel's state equals the code of State_Done.
			if(vc.state == State.State_Done.getValue()){
				hasDone = true;
				break;
			}
		}
		
		return hasDone;
	}
	
	public long getChannelCount()
	{
		return mapVideoChannel.size();
	}



}
