/* Editor bridge: Maleskine/ZSSEditor are called by the article editor screens, Js2Android is their callback object. */
(function () {
    var title = document.getElementById('title');
    var content = document.getElementById('content');
    var range = null;
    var tapped = null;

    function send(name, arg) {
        var bridge = window.Js2Android;
        if (!bridge) {
            return;
        }
        if (arguments.length > 1) {
            bridge[name](arg);
        } else {
            bridge[name]();
        }
    }

    function attr(s) {
        return String(s).replace(/&/g, '&amp;').replace(/"/g, '&quot;').replace(/</g, '&lt;');
    }

    function restore() {
        content.focus();
        if (!range || !content.contains(range.commonAncestorContainer)) {
            range = document.createRange();
            range.selectNodeContents(content);
            range.collapse(false);
        }
        var sel = window.getSelection();
        sel.removeAllRanges();
        sel.addRange(range);
    }

    function command(name, value) {
        restore();
        document.execCommand(name, false, value);
    }

    function toggleBlock(tag) {
        restore();
        document.execCommand('formatBlock', false, document.queryCommandValue('formatBlock') === tag ? 'p' : tag);
    }

    function imageCount() {
        send('onGetImagesCount', content.getElementsByTagName('img').length);
    }

    window.Maleskine = {
        content: function () {
            return content;
        },
        setTitle: function (text) {
            title.value = text;
        },
        getTitle: function () {
            var text = title.value.trim();
            send('getTitle', text);
            return text;
        },
        getRichtextContent: function () {
            var html = (content.textContent.trim() || content.querySelector('img,video')) ? content.innerHTML : '';
            send('getContent', html);
            return html;
        }
    };

    window.ZSSEditor = {
        undo: function () {
            document.execCommand('undo');
        },
        redo: function () {
            document.execCommand('redo');
        },
        setBold: function () {
            command('bold');
        },
        setItalic: function () {
            command('italic');
        },
        setHeading: function (tag) {
            toggleBlock(tag);
        },
        setBlockquote: function () {
            toggleBlock('blockquote');
        },
        insertHTML: function (html) {
            command('insertHTML', html);
        },
        insertImage: function (url, alt) {
            command('insertHTML', '<p><img src="' + attr(url) + '" alt="' + attr(alt) + '"></p><p><br></p>');
            imageCount();
        },
        insertVideo: function (url, poster) {
            command('insertHTML', '<p><video src="' + attr(url) + '" poster="' + attr(poster) + '" controls></video></p><p><br></p>');
        },
        removeCurrentImage: function (url) {
            if (tapped && tapped.getAttribute('src') === url) {
                tapped.parentNode.removeChild(tapped);
                tapped = null;
                imageCount();
            }
        }
    };

    document.execCommand('defaultParagraphSeparator', false, 'p');

    [title, content].forEach(function (field) {
        field.addEventListener('focus', function () {
            send('onFocus', field.id);
        });
        field.addEventListener('blur', function () {
            send('onBlur', field.id);
        });
        field.addEventListener('input', function () {
            send('onInput');
        });
    });

    content.addEventListener('paste', function () {
        send('onPaste');
    });

    content.addEventListener('click', function (e) {
        var link = e.target.closest('a');
        if (e.target.tagName === 'IMG') {
            tapped = e.target;
            var index = Array.prototype.indexOf.call(content.getElementsByTagName('img'), tapped);
            send('onTapImage', 'id=' + index + '~alt=' + tapped.alt + '~url=' + tapped.getAttribute('src'));
        } else if (link) {
            e.preventDefault();
            send('onTapLink', link.href);
        }
    });

    document.addEventListener('selectionchange', function () {
        var sel = window.getSelection();
        if (sel.rangeCount && content.contains(sel.anchorNode)) {
            range = sel.getRangeAt(0);
            send('onSelectionChanged');
        }
    });

    send('onDomLoaded');
})();
