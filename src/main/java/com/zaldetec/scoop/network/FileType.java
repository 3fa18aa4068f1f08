/*
 * Kinds of file a FileStore names; three Media kinds use the large-download path.
 */
package com.zaldetec.scoop.network;

public enum FileType {
    UserAvatar,
    CompanyLogo,
    MediaThumb,
    MediaVideo,
    MediaDocument,
    MediaImage,
    CommentAudio,
    ScoopVoiceIntro,
    ScoopFieldSignature,
    GroupGlobalFieldSignature
}
