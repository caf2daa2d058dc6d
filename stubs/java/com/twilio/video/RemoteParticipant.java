/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class RemoteParticipant {

    public interface Listener {
        void onAudioTrackPublished(RemoteParticipant p, RemoteAudioTrackPublication publication);
        void onAudioTrackUnpublished(RemoteParticipant p, RemoteAudioTrackPublication publication);
        void onAudioTrackSubscribed(RemoteParticipant p, RemoteAudioTrackPublication publication, RemoteAudioTrack track);
        void onAudioTrackSubscriptionFailed(RemoteParticipant p, RemoteAudioTrackPublication publication, TwilioException e);
        void onAudioTrackUnsubscribed(RemoteParticipant p, RemoteAudioTrackPublication publication, RemoteAudioTrack track);
        void onDataTrackPublished(RemoteParticipant p, RemoteDataTrackPublication publication);
        void onDataTrackUnpublished(RemoteParticipant p, RemoteDataTrackPublication publication);
        void onDataTrackSubscribed(RemoteParticipant p, RemoteDataTrackPublication publication, RemoteDataTrack track);
        void onDataTrackSubscriptionFailed(RemoteParticipant p, RemoteDataTrackPublication publication, TwilioException e);
        void onDataTrackUnsubscribed(RemoteParticipant p, RemoteDataTrackPublication publication, RemoteDataTrack track);
        void onVideoTrackPublished(RemoteParticipant p, RemoteVideoTrackPublication publication);
        void onVideoTrackUnpublished(RemoteParticipant p, RemoteVideoTrackPublication publication);
        void onVideoTrackSubscribed(RemoteParticipant p, RemoteVideoTrackPublication publication, RemoteVideoTrack track);
        void onVideoTrackSubscriptionFailed(RemoteParticipant p, RemoteVideoTrackPublication publication, TwilioException e);
        void onVideoTrackUnsubscribed(RemoteParticipant p, RemoteVideoTrackPublication publication, RemoteVideoTrack track);
        void onAudioTrackEnabled(RemoteParticipant p, RemoteAudioTrackPublication publication);
        void onAudioTrackDisabled(RemoteParticipant p, RemoteAudioTrackPublication publication);
        void onVideoTrackEnabled(RemoteParticipant p, RemoteVideoTrackPublication publication);
        void onVideoTrackDisabled(RemoteParticipant p, RemoteVideoTrackPublication publication);
    }

    private final String identity;
    private final List<RemoteVideoTrackPublication> remoteVideoTracks = new ArrayList<>();

    public RemoteParticipant(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * Nothing ever adds to this list here, so it stays empty; the SDK lists the participant's
     * video publications.
     */
    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return remoteVideoTracks;
    }

    /**
     * The listener is dropped here, so none of the events above is ever raised; the SDK calls it
     * as tracks change.
     */
    public void setListener(Listener listener) {
    }
}
